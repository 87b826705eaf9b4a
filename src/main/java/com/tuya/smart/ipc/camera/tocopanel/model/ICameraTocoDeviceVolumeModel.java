/*
 * Declares a device volume settings model: connect and disconnect, get and set a volume, and build
 * display list items, with two handler message codes.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraTocoDeviceVolumeModel {
    int MSG_SETTING_VOLUME = 1001;
    int MSG_VOLUME = 1002;

    void connect();

    void disconnect();

    boolean isConnect();

    void setVolume(int volumeValue);

    int getVolume();

    List<IDisplayableItem> getListShowData();
}
