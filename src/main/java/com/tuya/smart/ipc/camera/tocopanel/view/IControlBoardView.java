/*
 * Lets a control board be told to refresh its controls.
 */
package com.tuya.smart.ipc.camera.tocopanel.view;

public interface IControlBoardView {

    void updateUIStatus();
}
