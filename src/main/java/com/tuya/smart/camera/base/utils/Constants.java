package com.tuya.smart.camera.base.utils;

/**
 * 摄像头模块的常量
 */
public class Constants {

    /**
     * 当前主题 (1 为默认主题)
     */
    public static int mCurrentThemeId = 1;

    /**
     * 设备上报的电量显示为 0 到 100 的百分比
     */
    public static int displayElectircValue(int value) {
        return Math.max(0, Math.min(100, value));
    }
}
