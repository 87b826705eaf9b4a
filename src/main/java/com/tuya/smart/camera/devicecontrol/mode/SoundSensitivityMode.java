/*
 * Maps the two sound detection sensitivity levels to data point strings: HIGH "1" and LOW "0".
 */
package com.tuya.smart.camera.devicecontrol.mode;

/**
 * 声音检测灵敏度
 */
public enum SoundSensitivityMode {
    HIGH("1"),
    LOW("0");

    private final String dpValue;

    SoundSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
