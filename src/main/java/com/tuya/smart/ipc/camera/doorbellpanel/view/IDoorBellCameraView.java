/*
 * Loading state and the jump to playback that the doorbell camera presenter drives.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.view;

public interface IDoorBellCameraView {

    void showLoading();

    void hideLoading();

    void gotoDoorBellCameraPlaybackActivity();
}
