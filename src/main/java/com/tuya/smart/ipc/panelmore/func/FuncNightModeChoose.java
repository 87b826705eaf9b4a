/*
 * Single-choice rows for the night vision mode: auto, off and on, with the device's night mode
 * checked. A choice is not written to the device here; it is posted to the handler under code
 * 1000, with the key parsed as an Integer.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.panelmore.R;

import unnamed.MessageFactory;

/**
 * 夜视模式: 选中的模式以 1000 (obj 为模式序号 0 自动 / 1 关 / 2 开) 交给 presenter
 */
public class FuncNightModeChoose extends DpChooseFunc {

    public FuncNightModeChoose(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        // The keys are the DP values themselves, so a row id is getId() plus the DP value, and
        // choose receives that value back.
        super(iTuyaCameraDevice,
                new String[]{NightStatusMode.AUTO.getDpValue(), NightStatusMode.CLOSE.getDpValue(), NightStatusMode.OPEN.getDpValue()},
                new String[]{NightStatusMode.AUTO.getDpValue(), NightStatusMode.CLOSE.getDpValue(), NightStatusMode.OPEN.getDpValue()},
                new int[]{R.string.ipc_basic_night_vision_auto, R.string.close, R.string.open});
    }

    @Override
    public String getId() {
        return "FuncNightModeChoose";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportNightMode();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getNightModeValue();
    }

    @Override
    void choose(String key, Handler handler) {
        // Integer.valueOf throws NumberFormatException if a key is not a decimal number.
        handler.sendMessage(MessageFactory.create(1000, (Object) Integer.valueOf(key)));
    }
}
