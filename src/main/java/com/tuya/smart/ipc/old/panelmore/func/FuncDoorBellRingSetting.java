/*
 * Doorbell ring setting entry that uses the inherited DevFunc row and click code. It is visible
 * under the same ring-status support check as the ring-removal button.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;

/**
 * 设置门铃铃声
 */
public class FuncDoorBellRingSetting extends DevFunc {
    /**
     * Used only by isSupport.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncDoorBellRingSetting(int msgClick,ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(msgClick);
        mTuyaCamera=iTuyaSmartCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportDoorBellRingStatus();
    }
}
