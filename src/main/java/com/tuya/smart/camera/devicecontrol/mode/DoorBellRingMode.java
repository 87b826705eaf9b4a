package com.tuya.smart.camera.devicecontrol.mode;

/**
 * 门铃与铃铛: 配对 (状态 1), 移除 (状态 0)
 */
public enum DoorBellRingMode {
    MATCH("1"),
    REMOVE("0");

    private final String dpValue;

    DoorBellRingMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
