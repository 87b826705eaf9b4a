/*
 * Entry row for the doorbell chime type. It is shown when the camera supports a chime, with the
 * current type as its subtitle.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 门铃铃声类型入口, 副标题为当前类型
 */
public class FuncBellChime extends DevEntryFunc {

    public FuncBellChime(ITuyaMqttCameraDeviceManager tuyaCamera, int msgClick) {
        super(msgClick, tuyaCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_panel_setting_chime;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportChime();
    }

    @Override
    String getSubTitle(Context context) {
        // Matches the device value against the mechanical and then the digital DP value. Anything
        // else, including null or the none value, falls back to the none text.
        Object value = mTuyaCamera.getChimeValue();
        if (ChimeMode.MECHIANEL.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_chime_type_mechanical);
        } else if (ChimeMode.DIGITAL.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_chime_type_digital);
        }
        return context.getString(R.string.ipc_chime_type_none);
    }
}
