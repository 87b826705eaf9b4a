/*
 * Stand-in for the Tuya BLE SDK's BLEDpBean: one DP of a BLE device's report (id, type, length, raw value).
 */
package com.tuya.smart.ble.bean;

public class BLEDpBean {

    private int id;
    private int type;
    private int len;
    private byte[] data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
