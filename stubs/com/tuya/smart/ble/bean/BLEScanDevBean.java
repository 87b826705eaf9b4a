/*
 * Stand-in for the Tuya BLE SDK's BLEScanDevBean: a BLE device found by a scan (the code only carries it).
 */
package com.tuya.smart.ble.bean;

public class BLEScanDevBean {
}
