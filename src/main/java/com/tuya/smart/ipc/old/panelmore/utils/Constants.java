/*
 * Holds two shared string constants, CameraPbList and commonCamera.
 */
package com.tuya.smart.ipc.old.panelmore.utils;

public class Constants {
    public final static String CAMERA_PBLIST = "CameraPbList";
    public final static String COMMON_CAMERA = "commonCamera";
}
