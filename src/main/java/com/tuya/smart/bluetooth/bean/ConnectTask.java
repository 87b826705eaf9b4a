/*
 * Plain holder for a device connection's ids, key, uuid, product, version, device type and scan
 * result. Its toString prints every field, including localKey, and nests devBean's own toString.
 */
package com.tuya.smart.bluetooth.bean;

import com.tuya.smart.ble.bean.BLEScanDevBean;

public class ConnectTask {
    public String devId;
    public String localKey;
    public String uuid;
    public String productId;
    public int version;
    public int deviceType;
    public BLEScanDevBean devBean;

    @Override
    public String toString() {
        return "ConnectTask{"
                + "devId='" + devId + '\''
                + ", localKey='" + localKey + '\''
                + ", uuid='" + uuid + '\''
                + ", productId='" + productId + '\''
                + ", version=" + version
                + ", deviceType=" + deviceType
                + ", devBean=" + devBean
                + '}';
    }
}
