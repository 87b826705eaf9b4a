package com.tuya.smart.camera.devicecontrol.mode;

/**
 * 防闪烁: 关, 50Hz, 60Hz
 */
public enum AntiFlickerMode {
    CLOSE("0"),
    HZ50("1"),
    HZ60("2");

    private final String dpValue;

    AntiFlickerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
