/*
 * Entry row for cloud storage. The caller supplies the click message id, the row shows only when
 * the camera reports cloud storage support, and its subtitle is empty.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 云存储入口
 */
public class FuncVideoCloudStore extends DevEntryFunc {

    public FuncVideoCloudStore(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_cloud_storage;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportCloudStorage();
    }

    @Override
    String getSubTitle(Context context) {
        return "";
    }
}
