/*
 * Widget item for a single device: each query and the switch action go through the base class's
 * helpers with the wrapped DeviceBean.
 */
package com.tuya.smart.luncherwidget.operater;

import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * A device as a widget item.
 */
public class DeviceStatusOperator extends AbsStatusOperator<DeviceBean> {

    public DeviceStatusOperator(DeviceBean item, OnUpdateListener listener) {
        super(item, listener);
        // The device's own devId is the key passed with its switch listener, whereas a group
        // passes its group id.
        listenSwitch(item, item.getDevId());
    }

    @Override
    public boolean isOnline() {
        return isOnline(mItem);
    }

    @Override
    public String getName() {
        return mItem.getName();
    }

    @Override
    public boolean getSwitchStatus() {
        return isSwitchOn(mItem);
    }

    @Override
    public String getIconUrl() {
        return mItem.getIconUrl();
    }

    @Override
    public void shiftSwitchStatus(boolean openSwitch) {
        publishSwitch(mItem, openSwitch);
    }
}
