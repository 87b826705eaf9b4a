/*
 * Receives the doorbell picture's URL, or an error code with a state.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.view;

public interface IDoorBellView {

    void loadPicture(String url);

    void errorPictureStatue(String errorCode, int state);
}
