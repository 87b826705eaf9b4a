/*
 * Refresh and navigation callbacks the doorbell board presenter calls on its view.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.view;

public interface IControlBoardView {

    void updateUIStatus();

    void gotoMonitionMonitorActivity(String devId);

    void gotoPhotosActivity(String devId);
}
