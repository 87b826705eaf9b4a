/*
 * Parses an OTA send reply: when the first byte is 0, state takes the second byte and success is
 * set.
 */
package com.tuya.smart.bluetooth.packet.bean;

public class OTASendRep extends Reps {

    public int type;
    public int state;

    @Override
    public void parseRep(byte[] data) {
        try {
            type = data[0] & 0xff;
            if (type == 0) {
                state = data[1] & 0xff;
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
