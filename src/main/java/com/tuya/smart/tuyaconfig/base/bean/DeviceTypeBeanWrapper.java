/*
 * Holds a DeviceTypeBean fixed in the constructor and returns it unchanged; null is accepted.
 */
package com.tuya.smart.tuyaconfig.base.bean;

/**
 * 配网流程所用的设备类型
 */
public class DeviceTypeBeanWrapper {

    private final DeviceTypeBean typeBean;

    public DeviceTypeBeanWrapper(DeviceTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    public DeviceTypeBean getTypeBean() {
        return typeBean;
    }
}
