/*
 * Entry row to the PIR settings with no subtitle, shown when the camera supports PIR. The click
 * code comes from the caller.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/**
 * PIR 设置入口
 */
public class FuncPIRSetting extends DevEntryFunc {

    public FuncPIRSetting(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_settings;
    }

    @Override
    public boolean isSupport() {
        // Uses the same support check as the PIR choice rows.
        return mTuyaCamera.isSupportPIR();
    }

    @Override
    String getSubTitle(Context context) {
        return "";
    }
}
