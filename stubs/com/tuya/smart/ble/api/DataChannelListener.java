/*
 * Stand-in for the Tuya BLE SDK's DataChannelListener: a BLE device's data channel (the code only hands it on).
 */
package com.tuya.smart.ble.api;

public interface DataChannelListener {
}
