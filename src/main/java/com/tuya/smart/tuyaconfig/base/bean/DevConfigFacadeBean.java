/*
 * Immutable device id and name, set only in the constructor; BindDeviceSuccessFragment looks
 * devices up by the id and shows the name.
 */
package com.tuya.smart.tuyaconfig.base.bean;

/**
 * A device that a configuration added.
 */
public class DevConfigFacadeBean {

    private final String devId;
    private final String name;

    public DevConfigFacadeBean(String devId, String name) {
        this.devId = devId;
        this.name = name;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }
}
