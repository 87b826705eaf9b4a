/*
 * Gives each TOCO camera screen model its device record, its camera handle and a filtered stream
 * of camera results. The constructor looks the device up by id, gets the camera from
 * TOCOCameraManager and registers on the SDK event bus. The bus then calls onEventMainThread,
 * which keeps only this device's events and passes them to the subclass's onCameraEvent, with
 * success as 0 and anything else as 1. Subclasses turn these into handler messages, often through
 * sendConnectResult, and must call super.onDestroy to end the bus registration.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.content.Context;
import android.view.Surface;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.MessageFactory;

/**
 * A TOCO screen's model: the device, the shared TOCO camera, and the camera's results for this device, handed
 * to onCameraEvent with arg1 0 for ok and 1 for a failure.
 */
public abstract class BaseTocoModel extends BaseModel implements CameraNotifyEvent {

    protected final String mDevId;
    protected final DeviceBean mDeviceBean;
    protected final ITOCOCamera mTocoCamera;

    public BaseTocoModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        mDevId = devId;
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTocoCamera = TOCOCameraManager.generateTOCOCamera(context, mDeviceBean);
        // Registration comes last, so no event can arrive before mDevId and mTocoCamera are set.
        TuyaSdk.getEventBus().register(this);
    }

    protected abstract void onCameraEvent(CameraNotifyModel event, int arg1);

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        // mDevId must be non-null; events whose device id differs, including a null id, are
        // dropped here.
        if (mDevId.equals(event.getDevId())) {
            onCameraEvent(event, event.getStatus() == CameraNotifyModel.STATUS_SUCCESS ? 0 : 1);
        }
    }

    /**
     * Posts the result of a connection attempt as the message `what`.
     */
    protected void sendConnectResult(CameraNotifyModel event, int arg1, int what) {
        // Only the START sub-action is reported; other connection sub-actions, such as OVER, are
        // left to the subclass.
        if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
            mHandler.sendMessage(MessageFactory.create(what, arg1, event.getErrorMsg()));
        }
    }

    public String getDeviceName() {
        return mDeviceBean.getName();
    }

    public String getProductId() {
        return mDeviceBean.getProductId();
    }

    public void connect() {
        mTocoCamera.connect();
    }

    public boolean isConnect() {
        return mTocoCamera.isConnect();
    }

    public void onChangeSurface(Surface surface) {
        mTocoCamera.setSurface(surface);
    }

    public int getMuteValue() {
        return mTocoCamera.getMuteValue();
    }

    public void enableMute(int mute) {
        mTocoCamera.mute(mute);
    }

    public void stopPlayback() {
        // The guard means a call while live or idle sends no stop request to the camera.
        if (mTocoCamera.isPlayback()) {
            mTocoCamera.stopPlayRec();
        }
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }
}
