/*
 * Maps PIR levels to the data point strings "0" to "4", with CLOSE lowest and OPEN highest.
 */
package com.tuya.smart.camera.devicecontrol.mode;

/**
 * PIR 灵敏度
 */
public enum PIRMode {
    CLOSE("0"),
    LOW("1"),
    MID("2"),
    HIGH("3"),
    OPEN("4");

    private final String dpValue;

    PIRMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
