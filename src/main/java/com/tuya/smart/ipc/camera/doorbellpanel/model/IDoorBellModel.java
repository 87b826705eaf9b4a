package com.tuya.smart.ipc.camera.doorbellpanel.model;

/**
 * The doorbell's picture: the model posts 1001 (Result.obj: the picture's URL) or 1002 (Result.errorCode).
 */
public interface IDoorBellModel {
}
