/*
 * Splits a pipe-separated SD card report into three strings; a part beyond the end of the array
 * becomes "0", and an empty total is also replaced with "0".
 */
package com.tuya.smart.camera.devicecontrol.bean;

/**
 * SD 卡容量, 设备以 "总容量|已用|剩余" 上报
 */
public class CameraSDInfoBean {

    private final String totalSpace;
    private final String usedSpace;
    private final String freeSpace;

    public CameraSDInfoBean(String value) {
        // The -1 limit keeps trailing empty parts, so "100||" gives three parts and free space is
        // the empty string rather than "0"; "100" alone gives used and free of "0".
        String[] parts = String.valueOf(value).split("\\|", -1);
        totalSpace = parts[0].isEmpty() ? "0" : parts[0];
        usedSpace = parts.length > 1 ? parts[1] : "0";
        freeSpace = parts.length > 2 ? parts[2] : "0";
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getUsedSpace() {
        return usedSpace;
    }

    public String getFreeSpace() {
        return freeSpace;
    }
}
