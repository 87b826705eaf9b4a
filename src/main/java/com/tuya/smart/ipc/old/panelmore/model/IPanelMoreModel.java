package com.tuya.smart.ipc.old.panelmore.model;

/**
 * A model of the old panel that talks to the camera
 */
public interface IPanelMoreModel {

    boolean isConnect();

    boolean isInitCamera();

    void onDestroy();
}
