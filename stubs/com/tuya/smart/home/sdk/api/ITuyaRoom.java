/*
 * Stand-in for the Tuya home SDK's ITuyaRoom: one room of the home.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaRoom {

    /** Puts a device of the home into this room (out of the room it was in). */
    void addDevice(String devId, IResultCallback callback);
}
