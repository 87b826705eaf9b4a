/*
 * Stand-in for the Tuya home SDK's RoomBean: a room of the home (id, name) and the devices in it, as the data's
 * "home" -> "rooms" lists them.
 */
package com.tuya.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class RoomBean {

    private long roomId;
    private String name;
    private List<String> deviceIds = new ArrayList<>();

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
