package com.tuya.smart.camera.base.utils;

/**
 * 本地媒体类型: 图片, 视频
 */
public enum MediaType {
    /**
     * VIDEO's name() is matched against an intent extra, so renaming it changes that match.
     */
    PIC, VIDEO
}
