package com.tuya.smart.luncherwidget.operater;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of one widget item (a device or a group) and its switch: switching publishes the switch DP of the
 * product's shortcut, and the devices' reports of that DP update the item.
 */
public abstract class AbsStatusOperator<T> {

    protected T mItem;
    protected final OnUpdateListener mOnUpdateListener;
    /**
     * The devices that listenSwitch registered on; onDestroy unregisters and destroys each one,
     * then forgets them all.
     */
    private final List<ITuyaDevice> mDevices = new ArrayList<>();

    public AbsStatusOperator(T item, OnUpdateListener listener) {
        mItem = item;
        mOnUpdateListener = listener;
    }

    public void update(T item) {
        mItem = item;
    }

    public abstract boolean isOnline();

    public abstract String getName();

    public abstract boolean getSwitchStatus();

    public abstract String getIconUrl();

    public abstract void shiftSwitchStatus(boolean openSwitch);

    protected static String switchDp(DeviceBean device) {
        // The shortcut's switch DP number as text, because DP maps are keyed by strings (DP 1
        // becomes "1").
        return String.valueOf(device.getProductBean().getShortcut().getSwitchDp());
    }

    protected static boolean isSwitchOn(DeviceBean device) {
        // Only a Boolean true counts as on. A missing DP, or a value of any other type, reads as
        // off.
        return Boolean.TRUE.equals(device.getDps().get(switchDp(device)));
    }

    protected static boolean isOnline(DeviceBean device) {
        // A null online flag counts as offline.
        return Boolean.TRUE.equals(device.getIsOnline());
    }

    /** Publishes the device's switch DP; a failure is told as a toast. */
    protected void publishSwitch(DeviceBean device, boolean openSwitch) {
        // A one-entry map, so switching DP 1 on publishes {"1":true}.
        String dps = JSON.toJSONString(Collections.singletonMap(switchDp(device), openSwitch));
        TuyaHomeSdk.newDeviceInstance(device.getDevId()).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mOnUpdateListener.onOperateNotifyToast(error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Listens to the device's reports, until onDestroy: a report of its switch DP updates the item with this id. */
    protected void listenSwitch(final DeviceBean device, final String itemId) {
        ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(device.getDevId());
        // Kept so that onDestroy can stop it. Calling this twice for one device adds a second,
        // separate listener.
        mDevices.add(tuyaDevice);
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                JSONObject dps = JSON.parseObject(dpStr);
                // Only reports that include the switch DP are passed on, and they pass on the
                // item's own getSwitchStatus(), not the reported value.
                if (dps.containsKey(switchDp(device))) {
                    mOnUpdateListener.onSwitchStatusUpdate(itemId, getSwitchStatus());
                }
            }
        });
    }

    /** Stops listening to the devices' reports. */
    public void onDestroy() {
        for (ITuyaDevice tuyaDevice : mDevices) {
            tuyaDevice.unRegisterDevListener();
            tuyaDevice.onDestroy();
        }
        mDevices.clear();
    }
}
