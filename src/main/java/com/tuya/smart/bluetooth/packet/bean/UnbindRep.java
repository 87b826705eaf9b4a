/*
 * Parses an unbind reply, where status is true only when the first byte is zero.
 */
package com.tuya.smart.bluetooth.packet.bean;

public class UnbindRep extends Reps {

    public boolean status;

    @Override
    public void parseRep(byte[] rep) {
        try {
            status = (rep[0] & 0xFF) == 0;
            // This is reached only after reading the byte, so an empty or null array skips it.
            success=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
