package com.tuya.smart.family.bean;

/**
 * A device of the family as its list shows it: icon, name and the room that it is in (none when unassigned).
 */
public class DeviceInRoomBean {

    private String iconUrl;
    private String name;
    private String roomName;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
