/*
 * Builds, and creates if needed, a per-device thumbnail directory under the app's internal files
 * directory.
 */
package com.tuya.smart.camera.utils;

import java.io.File;

/**
 * 摄像头文件的路径
 */
public class IPCCameraUtils {

    /**
     * 设备的截图目录, 以 "/" 结尾
     */
    public static String recordSnapshotPath(String devId) {
        File dir = new File(AppUtils.getContext().getFilesDir(), "Camera/Thumbnail/" + devId);
        // The result of mkdirs is ignored, so the path is returned even if the directory could not
        // be made.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
