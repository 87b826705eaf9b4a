package com.tuya.smart.family.service;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.home.sdk.TuyaHome;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.AppSessionHolder;

/**
 * The device service of the app: tells its listeners when devices or groups of the session's home are added,
 * removed or renamed, as the home reports it. It listens to the home from its first listener on.
 */
public class DeviceService extends AbsDeviceService implements ITuyaHomeStatusListener {

    private final List<OnDeviceServiceListener> listeners = new ArrayList<>();
    private TuyaHome home;

    @Override
    public void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (home == null) {
            home = TuyaHomeSdk.newHomeInstance(AppSessionHolder.getInstance().getCurrentHomeId());
            home.registerHomeStatusListener(this);
        }
    }

    @Override
    public void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        listeners.remove(listener);
    }

    private void tell(Consumer<OnDeviceServiceListener> change) {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            change.accept(listener);
        }
    }

    @Override
    public void onDeviceAdded(String devId) {
        tell(listener -> listener.onDeviceAdd(devId));
    }

    @Override
    public void onDeviceRemoved(String devId) {
        tell(listener -> listener.onDeviceRemoved(devId));
    }

    @Override
    public void onGroupAdded(long groupId) {
        tell(listener -> listener.onGroupAdd(groupId));
    }

    @Override
    public void onGroupRemoved(long groupId) {
        tell(listener -> listener.onGroupDissolved(groupId));
    }

    @Override
    public void onDeviceInfoUpdate(String devId) {
        // a device that the home no longer holds has nothing to tell
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            return;
        }
        String name = device.getName();
        tell(listener -> listener.onDeviceNameChanged(devId, name));
    }
}
