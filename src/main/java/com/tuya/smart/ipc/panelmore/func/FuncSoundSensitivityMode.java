/*
 * Chooser between two sound detection sensitivities, HIGH and LOW. The keys are enum constant
 * names and the values are the enum's dp values. choose therefore turns the key back into a
 * SoundSensitivityMode with valueOf and sends it to the camera.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 声音侦测灵敏度
 */
public class FuncSoundSensitivityMode extends DpChooseFunc {

    public FuncSoundSensitivityMode(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice,
                new String[]{"HIGH", "LOW"},
                new String[]{SoundSensitivityMode.HIGH.getDpValue(), SoundSensitivityMode.LOW.getDpValue()},
                new int[]{R.string.ipc_settings_status_high, R.string.ipc_settings_status_low});
    }

    @Override
    public String getId() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getSoundSensitivityValue();
    }

    @Override
    void choose(String key, Handler handler) {
        // valueOf needs an exact constant name; any key other than "HIGH" or "LOW" throws
        // IllegalArgumentException.
        mITuyaSmartCamera.setSoundSensitivity(SoundSensitivityMode.valueOf(key));
    }
}
