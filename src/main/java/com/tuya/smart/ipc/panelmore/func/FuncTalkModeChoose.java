/*
 * Chooser between talk modes "1" and "2", shown when the camera supports duplex. Keys equal
 * values, so choose passes the chosen key text straight to setDuplex. CameraTalkModeModel listens
 * for the DUPLEX notification that reports the outcome.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 对讲方式: 单向 ("1") 或双向 ("2"), 选中即下发
 */
public class FuncTalkModeChoose extends DpChooseFunc {

    public FuncTalkModeChoose(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice, new String[]{"1", "2"}, new String[]{"1", "2"},
                new int[]{R.string.ipc_talk_mode_one_way, R.string.ipc_talk_mode_two_way});
    }

    @Override
    public String getId() {
        return "FuncTalkModeChoose";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportDuplex();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getDuplexValue();
    }

    @Override
    void choose(String key, Handler handler) {
        mITuyaSmartCamera.setDuplex(key);
    }
}
