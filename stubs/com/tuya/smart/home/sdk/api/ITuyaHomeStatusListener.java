/*
 * Stand-in for the Tuya home SDK's ITuyaHomeStatusListener (with the device info update of its
 * ITuyaHomeDeviceStatusListener): the changes of a home's devices and groups, as TuyaHome reports them.
 */
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeStatusListener {

    void onDeviceAdded(String devId);

    void onDeviceRemoved(String devId);

    void onGroupAdded(long groupId);

    void onGroupRemoved(long groupId);

    /** The device's info (such as its name) changed. */
    void onDeviceInfoUpdate(String devId);
}
