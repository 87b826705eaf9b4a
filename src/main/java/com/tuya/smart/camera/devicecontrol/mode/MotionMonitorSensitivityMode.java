/*
 * Maps motion detection sensitivity to data point strings, higher sensitivity taking the larger
 * number: HIGH "2", MIDDLE "1", LOW "0".
 */
package com.tuya.smart.camera.devicecontrol.mode;

/**
 * 移动侦测灵敏度
 */
public enum MotionMonitorSensitivityMode {
    HIGH("2"),
    MIDDLE("1"),
    LOW("0");

    private final String dpValue;

    MotionMonitorSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
