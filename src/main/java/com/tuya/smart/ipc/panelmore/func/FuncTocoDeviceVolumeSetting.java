/*
 * Entry row for the device volume page with an empty subtitle. isSupport returns true with no
 * capability check, so the row shows in any list that contains it.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

import com.tuya.smart.ipc.panelmore.R;

/**
 * 设备音量入口 (TOCO 设备音量页)
 */
public class FuncTocoDeviceVolumeSetting extends DevEntryFunc {

    public FuncTocoDeviceVolumeSetting(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    String getSubTitle(Context context) {
        return "";
    }
}
