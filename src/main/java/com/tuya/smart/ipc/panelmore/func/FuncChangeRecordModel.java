/*
 * Single-choice rows for the local recording mode, continuous or event. The device's current mode
 * is checked and a choice is sent straight to the device.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 本地录像模式 (连续 / 事件)
 */
public class FuncChangeRecordModel extends DpChooseFunc {

    public FuncChangeRecordModel(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        // Keys match the RecordMode constant names so that choose can map them back with valueOf.
        super(iTuyaCameraDevice,
                new String[]{"CONTINUOUS_RECORD", "EVENT"},
                new String[]{RecordMode.CONTINUOUS_RECORD.getDpValue(), RecordMode.EVENT.getDpValue()},
                new int[]{R.string.ipc_sdcard_record_mode_ctns, R.string.ipc_sdcard_record_mode_event});
    }

    @Override
    public String getId() {
        return "FuncChangeRecordModel";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportRecordModel();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getRecordModelValue();
    }

    @Override
    void choose(String key, Handler handler) {
        // A key other than these two constant names would make valueOf throw.
        mITuyaSmartCamera.setRecodeMode(RecordMode.valueOf(key));
    }
}
