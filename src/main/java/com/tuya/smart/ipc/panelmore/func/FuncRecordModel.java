/*
 * Entry row to the recording mode choice. It is shown only when recording mode is supported and SD
 * card recording is switched on, and its subtitle names the current mode.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 录像模式入口, 副标题为当前模式
 */
public class FuncRecordModel extends DevEntryFunc {

    public FuncRecordModel(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_record_mode_tips;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportRecordModel() && mTuyaCamera.isSDCardRecordSwitch();
    }

    @Override
    String getSubTitle(Context context) {
        // Event is shown only on an exact match; any other value, including null, is shown as
        // continuous.
        return context.getString(RecordMode.EVENT.getDpValue().equals(mTuyaCamera.getRecordModelValue()) ? R.string.ipc_sdcard_record_mode_event : R.string.ipc_sdcard_record_mode_ctns);
    }
}
