/*
 * Parses an OTA offset reply. A first byte of 0 marks success, and offset is built by
 * ByteToIntConverter from the bytes after it. Any other first byte leaves offset and success
 * untouched.
 */
package com.tuya.smart.bluetooth.packet.bean;

import unnamed.ByteArrayUtil;
import unnamed.ByteToIntConverter;

public class OTAOffsetRep extends Reps {

    public int type;
    public int offset;

    @Override
    public void parseRep(byte[] data) {
        try {
            type = data[0] & 0xff;
            if (type == 0) {
                offset = ByteToIntConverter.bytesToInt(ByteArrayUtil.subArray(data, 1, 4));
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
