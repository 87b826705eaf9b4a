/*
 * Callback for receivers of CameraNotifyModel events.
 */
package com.tuya.smart.camera.utils.event;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

/**
 * 在 TuyaSdk 的事件总线上接收摄像头事件 (主线程)
 */
public interface CameraNotifyEvent {

    void onEventMainThread(CameraNotifyModel model);
}
