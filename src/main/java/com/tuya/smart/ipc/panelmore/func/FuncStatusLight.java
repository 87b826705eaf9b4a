/*
 * Switch row for the status indicator light that reads and writes the camera's light state
 * directly. Its id is the name of the INDICATOR_LIGHT notify action rather than a class-name
 * string, and it shows only when the camera supports the light.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

public class FuncStatusLight extends DpSwitchFunc {

    public FuncStatusLight(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.INDICATOR_LIGHT.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_status_indicator;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportStatusLight();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isStatusLightOpen();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enableStatusLight(open);
    }
}
