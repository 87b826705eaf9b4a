/*
 * Parses a status reply: status is true when the first byte is 0, and success is set whenever at
 * least one byte is present.
 */
package com.tuya.smart.bluetooth.packet.bean;

public class DeviceStatusSendRep extends Reps {

    public boolean status;//true success;

    @Override
    public void parseRep(byte[] data) {
        try {
            status = (data[0] & 0xFF) == 0;
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
