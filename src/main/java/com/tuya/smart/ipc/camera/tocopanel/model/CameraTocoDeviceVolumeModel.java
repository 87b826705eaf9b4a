/*
 * Reads and sets the TOCO camera's intercom volume through a config item and supplies the rows the
 * settings list shows. Config and volume-set results come back through onCameraEvent as MSG_VOLUME
 * and MSG_SETTING_VOLUME, and connect results as 2033. A flag records whether connect was called
 * on this model, and disconnect tears the camera down only in that case.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.tocopanel.func.FuncTocoDeviceVolume;

import java.util.List;

import unnamed.MessageFactory;

/**
 * The TOCO camera's intercom volume (0..10 on the camera, 0..100 on the seek bar), read and set over P2P.
 */
public class CameraTocoDeviceVolumeModel extends BaseTocoModel implements ICameraTocoDeviceVolumeModel {

    /** The camera's config item for the intercom volume. */
    private static final int CONFIG_INTERCOM_VOLUME = 0;
    private static final int PROGRESS_RATIO = 10;

    private final FuncTocoDeviceVolume mFunc;
    /**
     * Set by connect; disconnect does nothing while it is false.
     */
    private boolean mConnectedHere;

    public CameraTocoDeviceVolumeModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId);
        mFunc = new FuncTocoDeviceVolume(mTocoCamera);
    }

    @Override
    public void connect() {
        mConnectedHere = true;
        super.connect();
    }

    /**
     * Closes the connection that this screen opened; one that the live view holds stays open.
     */
    @Override
    public void disconnect() {
        if (mConnectedHere) {
            mTocoCamera.disconnect();
            // After disconnecting, this also releases the shared camera in TOCOCameraManager.
            TOCOCameraManager.getInstance().onDestroyTOCOCamera();
        }
    }

    @Override
    public void setVolume(int volumeValue) {
        // Integer division drops the remainder: 75 is sent as "7" and 9 as "0".
        mTocoCamera.setConfig(String.valueOf(volumeValue / PROGRESS_RATIO), CONFIG_INTERCOM_VOLUME);
    }

    @Override
    public int getVolume() {
        // Returns the camera's config value unscaled.
        return mTocoCamera.getConfig(CONFIG_INTERCOM_VOLUME);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        return mFunc.getDisplayableItemClassType(mContext);
    }

    @Override
    protected void onCameraEvent(CameraNotifyModel event, int arg1) {
        switch (event.getAction()) {
            case CONNECT:
                sendConnectResult(event, arg1, 2033);
                break;
            case TOCO_CONFIG:
                // arg1 carries the result and obj the event's error text.
                mHandler.sendMessage(MessageFactory.create(MSG_VOLUME, arg1, event.getErrorMsg()));
                break;
            case TOCO_SET_DEVICE_VOLUME:
                mHandler.sendMessage(MessageFactory.create(MSG_SETTING_VOLUME, arg1, event.getErrorMsg()));
                break;
            default:
                break;
        }
    }
}
