/*
 * Stand-in for the Tuya home SDK's HomeBean: a home with its devices and groups, as the data's "home" gives them, and
 * whether the user administers it.
 */
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class HomeBean {

    private final long homeId;
    private final String name;
    private final boolean admin;
    private final List<DeviceBean> deviceList;
    private final List<GroupBean> groupList;

    public HomeBean(long homeId, String name, boolean admin, List<DeviceBean> deviceList, List<GroupBean> groupList) {
        this.homeId = homeId;
        this.name = name;
        this.admin = admin;
        this.deviceList = deviceList;
        this.groupList = groupList;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<GroupBean> getGroupList() {
        return groupList;
    }
}
