/*
 * Calibration entry row with a fixed click code and no subtitle, shown when the camera supports
 * calibration.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

import com.tuya.smart.ipc.panelmore.R;

/**
 * 校准: 点击时发出 2093, presenter 确认后校准
 */
public class FuncCalibrate extends DevEntryFunc {

    public FuncCalibrate(ITuyaMqttCameraDeviceManager tuyaCamera) {
        // The click code is fixed here rather than passed in by the caller.
        super(2093, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_calibration;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportCalibration();
    }

    @Override
    String getSubTitle(Context context) {
        return "";
    }
}
