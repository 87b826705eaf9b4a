/*
 * Stand-in for the Tuya home SDK's entry point: the home's data, as loaded into com.tuya.smart.sdk.TuyaSdk, and
 * its devices (TuyaDevice).
 */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.ITuyaOta;

/**
 * Returns one shared data cache, and a new device, home, user, server, OTA, room or gateway object
 * on every call.
 */
public class TuyaHomeSdk {

    private static final TuyaHomeDataManager DATA = new TuyaHomeDataManager();

    public static TuyaHomeDataManager getDataInstance() {
        return DATA;
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new TuyaDevice(devId);
    }

    public static TuyaHome newHomeInstance(long homeId) {
        return new TuyaHome(homeId);
    }

    public static TuyaUser getUserInstance() {
        return new TuyaUser();
    }

    public static TuyaServer getServerInstance() {
        return new TuyaServer();
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new TuyaOta(devId);
    }

    public static ITuyaRoom newRoomInstance(long roomId) {
        return new TuyaRoom(roomId);
    }

    public static ITuyaGateway newGatewayInstance(String devId) {
        return new TuyaGateway(devId);
    }
}
