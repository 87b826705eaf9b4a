/*
 * Single-choice rows for motion detection sensitivity. The high, middle and low options come from
 * MotionMonitorSensitivityMode, the device's current sensitivity is checked, and a choice is sent
 * straight to the device.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 移动侦测灵敏度
 */
public class FuncChangeMotionMonitorSensitivity extends DpChooseFunc {

    public FuncChangeMotionMonitorSensitivity(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        // Keys must stay equal to the enum constant names because choose resolves them with
        // valueOf. The order here sets the row order.
        super(iTuyaCameraDevice,
                new String[]{"HIGH", "MIDDLE", "LOW"},
                new String[]{MotionMonitorSensitivityMode.HIGH.getDpValue(), MotionMonitorSensitivityMode.MIDDLE.getDpValue(), MotionMonitorSensitivityMode.LOW.getDpValue()},
                new int[]{R.string.ipc_motion_sensitivity_high, R.string.ipc_motion_sensitivity_mid, R.string.ipc_motion_sensitivity_low});
    }

    @Override
    public String getId() {
        return "FuncChangeMotionMonitorSensitivity";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    void choose(String key, Handler handler) {
        // Example: the row id "FuncChangeMotionMonitorSensitivityLOW" yields the key "LOW" and so
        // MotionMonitorSensitivityMode.LOW.
        mITuyaSmartCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(key));
    }
}
