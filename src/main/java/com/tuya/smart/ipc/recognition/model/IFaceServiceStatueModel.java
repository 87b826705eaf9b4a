/*
 * Model contract for the camera's AI value-added service state and its service address.
 */
package com.tuya.smart.ipc.recognition.model;

public interface IFaceServiceStatueModel {
    String getUUID();

    void getServiceState();

    void getAiAddedServiceUrl();

    void onDestroy();
}
