/*
 * Stand-in for the Tuya BLE SDK's BleRssiListener: told a BLE device's signal strength.
 */
package com.tuya.smart.ble.api;

public interface BleRssiListener {

    void onResult(boolean success, int rssi);
}
