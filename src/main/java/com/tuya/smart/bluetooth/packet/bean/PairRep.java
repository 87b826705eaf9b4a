/*
 * Parses a pairing reply: bindStatus is true when the first byte is 0 or 2, and success is set for
 * any non-empty data.
 */
package com.tuya.smart.bluetooth.packet.bean;

public class PairRep extends Reps {

    public boolean bindStatus;//true success

    @Override
    public void parseRep(byte[] data) {
        try {
            bindStatus = (data[0] & 0xFF) == 0 || (data[0] & 0xFF) == 2;
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
