/*
 * Restart-device entry row with no subtitle, shown when the camera supports restart. The click
 * code comes from the caller.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 重启设备 (点击后确认)
 */
public class FuncRestartDev extends DevEntryFunc {

    public FuncRestartDev(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportRestartDevice();
    }

    @Override
    String getSubTitle(Context context) {
        // An empty subtitle leaves the row with only its title.
        return "";
    }
}
