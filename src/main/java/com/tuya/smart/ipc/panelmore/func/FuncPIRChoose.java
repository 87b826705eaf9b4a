/*
 * Single-choice rows for PIR sensitivity, with four options from PIRMode: off, low, middle and
 * high. The device's PIR value is checked. A choice goes to the handler under code 1000 with the
 * key parsed as an Integer, leaving the write to the handler's owner.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.panelmore.R;

import unnamed.MessageFactory;

/**
 * PIR 灵敏度: 选中的档位以 1000 (obj 为档位序号 0 关 / 1 低 / 2 中 / 3 高) 交给 presenter
 */
public class FuncPIRChoose extends DpChooseFunc {

    public FuncPIRChoose(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        // The keys repeat the DP values, so the suffix stripped from a row id is the DP value
        // itself.
        super(iTuyaCameraDevice,
                new String[]{PIRMode.CLOSE.getDpValue(), PIRMode.LOW.getDpValue(), PIRMode.MID.getDpValue(), PIRMode.HIGH.getDpValue()},
                new String[]{PIRMode.CLOSE.getDpValue(), PIRMode.LOW.getDpValue(), PIRMode.MID.getDpValue(), PIRMode.HIGH.getDpValue()},
                new int[]{R.string.ipc_settings_status_off, R.string.ipc_settings_status_low, R.string.ipc_settings_status_mid, R.string.ipc_settings_status_high});
    }

    @Override
    public String getId() {
        return "FuncPIRChoose";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportPIR();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getPIR();
    }

    @Override
    void choose(String key, Handler handler) {
        handler.sendMessage(MessageFactory.create(1000, (Object) Integer.valueOf(key)));
    }
}
