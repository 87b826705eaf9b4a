/*
 * Callbacks that a device service makes. DeviceService calls the device add, remove and rename
 * ones and the group add and dissolve ones, keyed by a String device id or a long group id.
 */
package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Device and group changes of the home.
 */
public interface OnDeviceServiceListener {

    void onGroupDissolved(long groupId);

    void onDeviceAdd(String devId);

    void onDeviceRemoved(String devId);

    void onGroupNameChanged(long groupId, String newGroupName);

    void onDeviceNameChanged(String devId, String newName);

    void onGroupAdd(long groupId);

    void onShareDeviceChanged(List<DeviceBean> deviceBeans);

    void onShareGroupChanged(List<GroupBean> groups);

    void onShareFamilyRemoved();
}
