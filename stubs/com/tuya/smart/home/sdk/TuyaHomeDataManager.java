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

import java.util.LinkedHashMap;
import java.util.Map;

public class TuyaHomeDataManager {

    private JSONObject loaded;
    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();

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

    /** The room of the home ("home" -> "rooms", each with "roomId", "name" and "devIds") that holds the device. */
    public RoomBean getDeviceRoomBean(String devId) {
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        JSONArray rooms = home == null ? null : home.getJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            JSONArray devIds = room.getJSONArray("devIds");
            if (devIds != null && devIds.contains(devId)) {
                return room.toJavaObject(RoomBean.class);
            }
        }
        return null;
    }
}
