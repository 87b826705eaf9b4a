/*
 * Stand-in for the Tuya BLE SDK's BLEDpResponseBean: the DPs of one BLE device report and the report's type.
 */
package com.tuya.smart.ble.bean;

import java.util.List;

public class BLEDpResponseBean {

    private int type;
    private List<BLEDpBean> dpList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BLEDpBean> getDpList() {
        return dpList;
    }

    public void setDpList(List<BLEDpBean> dpList) {
        this.dpList = dpList;
    }
}
