/*
 * Widget item for a group, computed from its members as looked up in the SDK's device cache each
 * time a question is asked. The constructor registers a switch listener on every member under the
 * group's id, so a change on any member reports as the group.
 */
package com.tuya.smart.luncherwidget.operater;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A group as a widget item: online and on when any of its devices is; switching switches all of them.
 */
public class GroupStatusOperator extends AbsStatusOperator<GroupBean> {

    public GroupStatusOperator(GroupBean item, OnUpdateListener listener) {
        super(item, listener);
        for (DeviceBean device : devices()) {
            listenSwitch(device, String.valueOf(item.getId()));
        }
    }

    /**
     * Rebuilt on every call, so cache changes are picked up. Ids with no cached device are
     * skipped, which means a group whose members are all missing reads as offline and off, and
     * switching it sends nothing.
     */
    private List<DeviceBean> devices() {
        List<DeviceBean> devices = new ArrayList<>();
        for (String devId : mItem.getDevIds()) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * Returns true at the first matching member, and false when there are no members.
     */
    private boolean anyDevice(Predicate<DeviceBean> test) {
        for (DeviceBean device : devices()) {
            if (test.test(device)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isOnline() {
        return anyDevice(device -> isOnline(device));
    }

    @Override
    public String getName() {
        return mItem.getName();
    }

    @Override
    public boolean getSwitchStatus() {
        return anyDevice(device -> isSwitchOn(device));
    }

    @Override
    public String getIconUrl() {
        return mItem.getIconUrl();
    }

    @Override
    public void shiftSwitchStatus(boolean openSwitch) {
        for (DeviceBean device : devices()) {
            publishSwitch(device, openSwitch);
        }
    }
}
