/*
 * Entry row leading to SD card settings. The caller supplies the click message id, the row shows
 * only when the camera reports SD card status support, and its subtitle is empty.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/**
 * SD 卡设置入口
 */
public class FuncStorageSetting extends DevEntryFunc {

    public FuncStorageSetting(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportSDcardStatus();
    }

    @Override
    String getSubTitle(Context context) {
        return "";
    }
}
