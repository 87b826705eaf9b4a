/*
 * Base model for face screens bound to one camera device. The constructor looks up the device bean
 * by id, subscribes to the SDK event bus and opens an MQTT camera manager. onEventMainThread then
 * turns device events into handler messages for the presenter. Subclasses use mMQTTCamera and
 * mDeviceBean, and onDestroy must be called to unregister from the bus and release the manager.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.model.BaseMqttModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.MessageFactory;

public class BaseFaceModel extends BaseModel implements CameraNotifyEvent {
    protected ITuyaMqttCameraDeviceManager mMQTTCamera;
    protected DeviceBean mDeviceBean;

    public BaseFaceModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // When the device is unknown, the screen is closed and construction stops before bus
        // registration. mMQTTCamera then stays null, which subclass methods check for.
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }

        TuyaSmartSdk.getEventBus().register(this);
        // A failing manager constructor is only logged, so mMQTTCamera may stay null even when the
        // device is valid.
        try {
            mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the cached bean from the data store by the same device id, so that later reads see
     * updated fields. A null bean stays null.
     */
    protected void reset() {
        if (mDeviceBean != null) {
            mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceBean.getDevId());
        }
    }

    public String getUUID() {
        return mDeviceBean != null ? mDeviceBean.getUuid() : null;
    }

    public String getProductId() {
        return mDeviceBean != null ? mDeviceBean.getProductId() : null;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        // Removal closes the camera screens. An update refreshes the bean before posting, so
        // handlers read fresh data. A network-status event forwards its payload unchanged.
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == msg.getAction()) {
            ActivityUtils.finishCamera();
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == msg.getAction()) {
            reset();
            mHandler.sendEmptyMessage(BaseMqttModel.MSG_DEVICE_UPDATE);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == msg.getAction()) {
            mHandler.sendMessage(MessageFactory.create(BaseMqttModel.MSG_NETWORK_STATUS, msg.getObj()));
        }
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
        mDeviceBean = null;
    }
}
