/*
 * Entry row to the local recording timer with no subtitle. Its click code comes from the caller.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

import com.tuya.smart.ipc.panelmore.R;

/**
 * 本地录像定时入口
 */
public class FuncRecordAlarmTimer extends DevEntryFunc {

    public FuncRecordAlarmTimer(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_record_timer;
    }

    @Override
    public boolean isSupport() {
        // Shown under the same condition as the SD card recording switch row: support for that
        // switch.
        return mTuyaCamera.isSupportSdCardRecordSwitch();
    }

    @Override
    String getSubTitle(Context context) {
        return "";
    }
}
