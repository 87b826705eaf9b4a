package com.tuya.smart.commonbiz.api;

/**
 * The devices service: tells its listeners of device and group changes in the home.
 */
public abstract class AbsDeviceService {

    public abstract void registerDeviceServiceListener(OnDeviceServiceListener listener);

    public abstract void unregisterDeviceServiceListener(OnDeviceServiceListener listener);
}
