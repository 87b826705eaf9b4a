/*
 * On/off row for motion detection. It is shown when the camera supports motion detection, reflects
 * whether detection is on, and a toggle calls enableMovementCheck with the new state.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class FuncMotionMonitorSwitch extends DpSwitchFunc {

    public FuncMotionMonitorSwitch(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_detected_switch_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitor();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isMotionMonitorOpen();
    }

    @Override
    void enable(boolean open) {
        // The toggle's state is passed through unchanged.
        mITuyaSmartCamera.enableMovementCheck(open);
    }
}
