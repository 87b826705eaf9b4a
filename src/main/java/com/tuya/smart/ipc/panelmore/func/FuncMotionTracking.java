/*
 * On/off row for motion tracking, shown when supported. It reads the tracking state from the
 * camera and writes toggles back to it.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

public class FuncMotionTracking extends DpSwitchFunc {

    public FuncMotionTracking(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        // The row id reuses the name of CameraNotifyModel.ACTION.MOTION_TRACKING instead of a
        // class-name string.
        return CameraNotifyModel.ACTION.MOTION_TRACKING.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_tracking_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionTracking();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isMotionTrackingOpen();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enableMotionTracking(open);
    }
}
