package com.tuya.smart.ipc.old.panelmore.view;

/**
 * The old panel's settings list screen: the camera settings list screen of the UI kit.
 */
public interface IBaseListView extends com.tuya.smart.camera.base.view.IBaseListView {
}
