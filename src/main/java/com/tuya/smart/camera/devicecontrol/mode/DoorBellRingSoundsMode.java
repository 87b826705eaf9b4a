/*
 * Maps the four doorbell ring sounds to the data point strings "1" through "4", in declaration
 * order.
 */
package com.tuya.smart.camera.devicecontrol.mode;

/**
 * 门铃铃声
 */
public enum DoorBellRingSoundsMode {
    RING_1("1"),
    RING_2("2"),
    RING_3("3"),
    RING_4("4");

    private final String dpValue;

    DoorBellRingSoundsMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
