/*
 * Each gotoX puts the device id in a Bundle and routes to one fixed target name through UrlRouter.
 * gotoCloudHybridActivity instead routes a full URL using the application context, so it needs no
 * caller Context.
 */
package com.tuya.smart.camera.base.utils;

import android.content.Context;
import android.os.Bundle;

import unnamed.AppContextHolder;
import unnamed.UrlBuilder;
import unnamed.UrlRouter;

/**
 * 通往其他模块的摄像头页面的路由 (tuyaSmart://<target>, 带 "extra_camera_uuid"), 以及云端网页
 */
public class UrlRouterUtils {

    public static final String TARGET_FACE_RECOGNITION = "camera_face_recognition";
    public static final String TARGET_CAMERA_FIRMWARE = "ipc_camera_firmware";
    public static final String TARGET_OLD_MOTION_MONITOR = "ipc_old_motion_monitor";
    public static final String TARGET_TOCO_DEVICE_VOLUME = "camera_toco_volume";

    private static void route(Context context, String target, String devId) {
        Bundle bundle = new Bundle();
        // devId is stored as given, so a null id arrives at the target page as a null
        // "extra_camera_uuid" string.
        bundle.putString("extra_camera_uuid", devId);
        UrlRouter.route(new UrlBuilder(context, target).withExtras(bundle));
    }

    public static void gotoFaceRecogition(Context context, String devId, int themeId) {
        route(context, TARGET_FACE_RECOGNITION, devId);
    }

    public static void gotoOTAPanel(Context context, String devId, int themeId) {
        route(context, TARGET_CAMERA_FIRMWARE, devId);
    }

    public static void gotoOldCameraMotionActivity(Context context, String devId, int themeId) {
        route(context, TARGET_OLD_MOTION_MONITOR, devId);
    }

    public static void gotoTocoSetVolumeActivity(Context context, String devId, int themeId) {
        route(context, TARGET_TOCO_DEVICE_VOLUME, devId);
    }

    /**
     * 在网页中打开云存储等云端页面
     */
    public static void gotoCloudHybridActivity(String url) {
        // Takes its context from AppContextHolder, so it can be called from places that have no
        // Activity at hand.
        UrlRouter.route(AppContextHolder.getContext(), url);
    }
}
