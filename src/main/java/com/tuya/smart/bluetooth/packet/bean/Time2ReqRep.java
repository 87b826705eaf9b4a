/*
 * Treats any reply as successful without reading the data.
 */
package com.tuya.smart.bluetooth.packet.bean;

public class Time2ReqRep extends Reps {

    @Override
    public void parseRep(byte[] data) {
        success = true;
    }
}
