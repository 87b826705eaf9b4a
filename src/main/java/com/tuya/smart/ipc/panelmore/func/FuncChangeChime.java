/*
 * Single-choice rows for the chime type. There are three options built from ChimeMode, the
 * device's chime value is checked, and a choice is written straight back to the device.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 门铃铃声类型 (机械 / 电子 / 无)
 */
public class FuncChangeChime extends DpChooseFunc {

    public FuncChangeChime(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        // The keys spell the ChimeMode constant names, which lets choose turn a row suffix back
        // into the enum with valueOf.
        super(iTuyaCameraDevice,
                new String[]{"MECHIANEL", "DIGITAL", "WITHOUT"},
                new String[]{ChimeMode.MECHIANEL.getDpValue(), ChimeMode.DIGITAL.getDpValue(), ChimeMode.WITHOUT.getDpValue()},
                new int[]{R.string.ipc_chime_type_mechanical, R.string.ipc_chime_type_digital, R.string.ipc_chime_type_none});
    }

    @Override
    public String getId() {
        return "FuncChangeChime";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportChime();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getChimeValue();
    }

    @Override
    void choose(String key, Handler handler) {
        // valueOf throws IllegalArgumentException for any key that is not a ChimeMode constant
        // name.
        mITuyaSmartCamera.setChimeValue(ChimeMode.valueOf(key));
    }
}
