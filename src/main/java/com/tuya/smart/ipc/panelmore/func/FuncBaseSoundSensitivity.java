/*
 * Entry row to the sound sensitivity screen. It is shown only when the camera supports sound
 * sensitivity and sound detection is currently on, and its subtitle reads high or low.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 声音侦测灵敏度入口, 声音侦测开着时显示
 */
public class FuncBaseSoundSensitivity extends DevEntryFunc {

    public FuncBaseSoundSensitivity(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_sensitivity_settings;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportSoundSensitivity() && mTuyaCamera.isSoundCheckOpen();
    }

    @Override
    String getSubTitle(Context context) {
        // Only an exact match with the HIGH DP value reads high; any other value, including null,
        // reads low.
        return context.getString(SoundSensitivityMode.HIGH.getDpValue().equals(mTuyaCamera.getSoundSensitivityValue()) ? R.string.ipc_settings_status_high : R.string.ipc_settings_status_low);
    }
}
