/*
 * Shared base for the camera OTA models. The constructor looks up the device by id; if the device
 * is unknown, it closes the camera screen and stops there. Otherwise it registers for camera
 * events and gets the per-device OTA manager. Camera events become handler messages or a device
 * refresh, and onDestroy undoes the registration and releases the manager.
 */
package com.tuya.smart.ipc.camera.ota.model;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.devicecontrol.ota.IPCOTAManager;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.MessageFactory;

public abstract class BaseOTAModel extends BaseModel implements CameraNotifyEvent {

    /**
     * Null when the device id was not found at construction, or after onDestroy; reset keeps it
     * null once it is null.
     */
    protected DeviceBean mDeviceBean;
    protected IIPCOTAManager mIPCOTAManager;

    public BaseOTAModel(Context context, String devId, SafeHandler mHandler) {
        super(context, mHandler);
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (null == mDeviceBean) {
            ActivityUtils.finishCamera();
            return;
        }
        TuyaSmartSdk.getEventBus().register(this);

        // A failure here leaves mIPCOTAManager null, so subclasses must null-check it before every
        // use.
        try {
            mIPCOTAManager = IPCOTAManager.getInstance(devId);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Re-reads the bean from the data cache by its own id; the new value is null if the device has
     * since disappeared, which the DEVICE_STATUS branch checks.
     */
    protected void reset() {
        if (mDeviceBean != null) {
            mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceBean.getDevId());
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        // Removal closes the camera screen; an update refreshes the bean before signalling; a
        // status change forwards the payload first, then closes the screen if the refreshed bean
        // is gone.
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == msg.getAction()) {
            ActivityUtils.finishCamera();
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == msg.getAction()) {
            reset();
            mHandler.sendEmptyMessage(2070);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == msg.getAction()) {
            mHandler.sendMessage(MessageFactory.createMessage(2095, msg.getObj()));
        } else if (CameraNotifyModel.ACTION.DEVICE_STATUS == msg.getAction()) {
            mHandler.sendMessage(MessageFactory.createMessage(2097, msg.getObj()));
            reset();
            if (null == mDeviceBean) {
                ActivityUtils.finishCamera();
            }
        }
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        mDeviceBean = null;
        if (mIPCOTAManager != null)
            mIPCOTAManager.onDestroy();
    }

}
