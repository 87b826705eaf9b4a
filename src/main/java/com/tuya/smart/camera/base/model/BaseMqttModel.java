/*
 * Base model for camera pages that control a device through its data points. The constructor looks
 * up the device and closes the camera pages if the device is gone. Otherwise it registers on the
 * SDK event bus and builds the MQTT device manager. Bus events then close the pages on removal,
 * refresh the cached device, and forward updates and network status to the handler. Subclasses
 * read mDeviceBean and mMQTTCamera, and either may be null.
 */
package com.tuya.smart.camera.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 经 MQTT (设备 DP) 控制摄像头的 model: 设备不在时关闭摄像头页面; 在事件总线上收设备事件
 */
public abstract class BaseMqttModel extends BaseModel implements CameraNotifyEvent {

    /**
     * These are the message codes posted to mHandler. MSG_NETWORK_STATUS carries the event's
     * object as obj.
     */
    public static final int MSG_DEVICE_UPDATE = 2070;
    public static final int MSG_NETWORK_STATUS = 2095;

    protected ITuyaMqttCameraDeviceManager mMQTTCamera;
    protected DeviceBean mDeviceBean;

    public BaseMqttModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Returning here leaves the model unregistered and mMQTTCamera null, so isInitCamera is
        // false and isConnect is false.
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        TuyaSdk.getEventBus().register(this);
        // If building the manager throws, the exception is printed and mMQTTCamera stays null,
        // which isInitCamera then reports as false.
        try {
            mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == model.getAction()) {
            ActivityUtils.finishCamera();
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == model.getAction()) {
            if (mDeviceBean != null) {
                // Re-reading the bean lets isConnect see the current online state. The result may
                // be null if the home no longer holds the device.
                mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceBean.getDevId());
            }
            mHandler.sendEmptyMessage(MSG_DEVICE_UPDATE);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == model.getAction()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_NETWORK_STATUS, model.getObj()));
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isInitCamera() {
        return mMQTTCamera != null;
    }

    public boolean isConnect() {
        // getIsOnline gives a Boolean. Comparing it through Boolean.TRUE.equals treats null as
        // offline instead of failing on unboxing.
        return mDeviceBean != null && Boolean.TRUE.equals(mDeviceBean.getIsOnline());
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
        // After this, isConnect returns false.
        mDeviceBean = null;
    }
}
