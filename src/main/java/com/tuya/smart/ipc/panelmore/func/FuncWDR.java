/*
 * Switch row for the WDR setting. Its id is the WDR notify action name, isOpen reads the camera's
 * WDR state and enable writes it, and the row shows only when the camera supports WDR.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

public class FuncWDR extends DpSwitchFunc {

    public FuncWDR(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.WDR.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_wdr;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportWDR();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isWDROpen();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enableWDR(open);
    }
}
