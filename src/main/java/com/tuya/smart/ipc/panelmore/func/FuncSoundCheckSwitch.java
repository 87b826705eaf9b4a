/*
 * On/off row for sound detection: isOpen reads the camera's current state, enable writes the new
 * state straight to the camera, and the row shows only when the camera supports sound checking.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class FuncSoundCheckSwitch extends DpSwitchFunc {

    public FuncSoundCheckSwitch(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return "FuncSoundCheckSwitch";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detected_switch_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSoundCheck();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isSoundCheckOpen();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enableSoundCheck(open);
    }
}
