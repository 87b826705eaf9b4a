/*
 * Stand-in for a room of the home (the Tuya home SDK's ITuyaRoom): moving a device into it changes the home's
 * live rooms; the answer comes later on the main looper.
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;

public class TuyaRoom implements ITuyaRoom {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final long roomId;

    TuyaRoom(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void addDevice(String devId, final IResultCallback callback) {
        TuyaHomeDataManager data = TuyaHomeSdk.getDataInstance();
        RoomBean target = null;
        for (RoomBean room : data.getHomeRoomList(data.getHomeId())) {
            if (room.getRoomId() == roomId) {
                target = room;
            }
        }
        if (target == null || data.getDeviceBean(devId) == null) {
            MAIN.post(() -> callback.onError("ROOM_OR_DEVICE_NOT_FOUND", "cannot put " + devId + " in room " + roomId));
            return;
        }
        for (RoomBean room : data.getHomeRoomList(data.getHomeId())) {
            room.getDeviceIds().remove(devId);
        }
        target.getDeviceIds().add(devId);
        MAIN.post(callback::onSuccess);
    }
}
