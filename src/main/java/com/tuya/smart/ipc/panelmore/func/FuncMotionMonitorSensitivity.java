/*
 * Entry row to the motion sensitivity settings, with a fixed click code. It is shown when motion
 * sensitivity is supported, and its subtitle names the current level.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 移动侦测灵敏度入口 (1682), 副标题为当前灵敏度
 */
public class FuncMotionMonitorSensitivity extends DevEntryFunc {

    public FuncMotionMonitorSensitivity(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(1682, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_sensitivity_settings;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    String getSubTitle(Context context) {
        // Checks high, then middle. Every other value, including null, is shown as low, so an
        // unknown value reads low rather than blank.
        Object value = mTuyaCamera.getMotionMonitorSensitivityValue();
        if (MotionMonitorSensitivityMode.HIGH.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_motion_sensitivity_high);
        } else if (MotionMonitorSensitivityMode.MIDDLE.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_motion_sensitivity_mid);
        }
        return context.getString(R.string.ipc_motion_sensitivity_low);
    }
}
