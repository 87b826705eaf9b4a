/*
 * Stand-in for the Tuya home SDK's HomeBean: the home (id, name, its rooms) and whether the user administers it.
 */
package com.tuya.smart.home.sdk.bean;

import java.util.List;

public class HomeBean {

    private final long homeId;
    private final String name;
    private final boolean admin;
    private final List<RoomBean> rooms;

    public HomeBean(long homeId, String name, boolean admin, List<RoomBean> rooms) {
        this.homeId = homeId;
        this.name = name;
        this.admin = admin;
        this.rooms = rooms;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }
}
