/*
 * Writes bytes to a characteristic named by service and characteristic UUIDs, with or without
 * response, and releases the writer.
 */
package com.tuya.smart.bluetooth.sender;

import java.util.UUID;

public interface IWriter {

    boolean writeData(UUID serviceUUID, UUID characterUUID, byte[] bytes);

    boolean writeDataWithoutResponse(UUID serviceUUID, UUID characterUUID, byte[] bytes);

    void release();
}
