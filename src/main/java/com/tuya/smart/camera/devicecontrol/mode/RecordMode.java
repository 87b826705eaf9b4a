package com.tuya.smart.camera.devicecontrol.mode;

/**
 * SD 卡录像模式: 连续录像, 事件录像
 */
public enum RecordMode {
    CONTINUOUS_RECORD("2"),
    EVENT("1");

    private final String dpValue;

    RecordMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /**
     * 该模式在设备 DP 中的取值
     */
    public String getDpValue() {
        return dpValue;
    }
}
