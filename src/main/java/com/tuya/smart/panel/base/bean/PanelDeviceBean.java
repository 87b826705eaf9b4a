/*
 * Holds a device id and its room ids; the room list starts empty and has no setter, so callers
 * fill the list that getRoomBelongList returns.
 */
package com.tuya.smart.panel.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板中可选的设备, 以及它所在的房间
 */
public class PanelDeviceBean {

    private String devId;
    private List<Long> roomBelongList = new ArrayList<>();

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<Long> getRoomBelongList() {
        return roomBelongList;
    }
}
