/*
 * Stand-in for the Tuya home SDK's data cache: the devices of the home that the data file names ("home" ->
 * "devices"), read once for each data set that TuyaSdk loads. Each DeviceBean stays the one live device state.
 */
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TuyaHomeDataManager {

    private JSONObject loaded;
    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private final List<RoomBean> rooms = new ArrayList<>();

    synchronized Map<String, DeviceBean> devices() {
        if (loaded != TuyaSdk.getData()) {
            loaded = TuyaSdk.getData();
            devices.clear();
            JSONObject home = loaded.getJSONObject("home");
            JSONArray list = home == null ? null : home.getJSONArray("devices");
            for (int i = 0; list != null && i < list.size(); i++) {
                DeviceBean bean = list.getObject(i, DeviceBean.class);
                devices.put(bean.getDevId(), bean);
            }
            rooms.clear();
            JSONArray roomList = home == null ? null : home.getJSONArray("rooms");
            for (int i = 0; roomList != null && i < roomList.size(); i++) {
                rooms.add(roomList.getObject(i, RoomBean.class));
            }
        }
        return devices;
    }

    /** The id of the home that the data names ("home" -> "homeId"), 0 without one. */
    public long getHomeId() {
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        return home == null ? 0 : home.getLongValue("homeId");
    }

    public DeviceBean getDeviceBean(String devId) {
        return devices().get(devId);
    }

    /** Takes the device out of the home; false if the home has no such device. */
    synchronized boolean removeDevice(String devId) {
        return devices().remove(devId) != null;
    }

    private JSONObject groupsLoaded;
    private final Map<Long, GroupBean> groups = new LinkedHashMap<>();

    /** The home's groups ("home" -> "groups"), read once for each data set like the devices. */
    synchronized Map<Long, GroupBean> groups() {
        if (groupsLoaded != TuyaSdk.getData()) {
            groupsLoaded = TuyaSdk.getData();
            groups.clear();
            JSONObject home = groupsLoaded.getJSONObject("home");
            JSONArray list = home == null ? null : home.getJSONArray("groups");
            for (int i = 0; list != null && i < list.size(); i++) {
                GroupBean bean = list.getObject(i, GroupBean.class);
                groups.put(bean.getId(), bean);
            }
        }
        return groups;
    }

    public GroupBean getGroupBean(long groupId) {
        return groups().get(groupId);
    }

    /** The devices of the home (none for another home). */
    public List<DeviceBean> getHomeDeviceList(long homeId) {
        return homeId == getHomeId() ? new ArrayList<>(devices().values()) : new ArrayList<DeviceBean>();
    }

    public List<GroupBean> getHomeGroupList(long homeId) {
        return homeId == getHomeId() ? new ArrayList<>(groups().values()) : new ArrayList<GroupBean>();
    }

    /** The rooms of the home (none for another home); the live ones, which TuyaRoom changes. */
    public List<RoomBean> getHomeRoomList(long homeId) {
        devices();
        return homeId == getHomeId() ? rooms : new ArrayList<RoomBean>();
    }

    /** The room that the device is in, null when it is in none. */
    public RoomBean getDeviceRoomBean(String devId) {
        devices();
        for (RoomBean room : rooms) {
            if (room.getDeviceIds().contains(devId)) {
                return room;
            }
        }
        return null;
    }
}
