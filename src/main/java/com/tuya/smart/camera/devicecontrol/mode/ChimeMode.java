/*
 * Maps each doorbell chime type to the string written to its data point; NONE maps to an empty
 * string.
 */
package com.tuya.smart.camera.devicecontrol.mode;

/**
 * 门铃铃声类型 (NONE: 未选)
 */
public enum ChimeMode {
    NONE(""),
    MECHIANEL("0"),
    DIGITAL("1"),
    WITHOUT("2");

    private final String dpValue;

    ChimeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
