/*
 * On/off row for SD card recording. It shows whether recording is on and writes toggles back to
 * the camera. The support check in FuncRecordModel also requires this switch to be on.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class FuncSDCardRecordSwitch extends DpSwitchFunc {

    public FuncSDCardRecordSwitch(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return "FuncSDCardRecordSwitch";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_record_switch;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSdCardRecordSwitch();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isSDCardRecordSwitch();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enableSDCardRecordSwitch(open);
    }
}
