package com.tuya.smart.bluetooth.packet.bean;

/**
 * A device's reply packet: parseRep reads its payload and sets success when the payload could be read.
 */
public abstract class Reps {

    protected boolean success;

    public abstract void parseRep(byte[] data);

    public boolean success() {
        return success;
    }
}
