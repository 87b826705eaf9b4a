/*
 * Builds CameraNotifyModel results and posts them on the event bus that TuyaSdk returns. A success
 * carries an optional object and no error, and a failure carries the error code and message. Each
 * event carries the sender value, which receivers match against their own.
 */
package com.tuya.smart.camera.utils.event;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * 把摄像头结果作为 {@link CameraNotifyModel} 发到 TuyaSdk 的事件总线上, 接收者在主线程收到
 */
public class CameraEventSender {

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, int sender) {
        // Same as the full form, with no result object.
        sendSuccessEvent(devId, action, subAction, null, sender);
    }

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, Object obj, int sender) {
        // Success events leave errorCode and errorMsg null.
        TuyaSdk.getEventBus().post(new CameraNotifyModel(devId, action, subAction, CameraNotifyModel.STATUS_SUCCESS, obj, null, null, sender));
    }

    public static void sendFailEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, String errorCode, String errorMsg, int sender) {
        // The error message is passed as both obj and errorMsg, so receivers reading either field
        // get the same text.
        TuyaSdk.getEventBus().post(new CameraNotifyModel(devId, action, subAction, CameraNotifyModel.STATUS_FAIL, errorMsg, errorCode, errorMsg, sender));
    }
}
