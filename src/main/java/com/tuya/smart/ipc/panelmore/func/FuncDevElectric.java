/*
 * Adds an electricity entry to the device menu, shown only when the camera reports electric
 * support, with the click message code passed to DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class FuncDevElectric extends DevFunc {

    /**
     * The camera manager is kept here only so isSupport can ask about electric support.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncDevElectric(ITuyaMqttCameraDeviceManager mTuyaCamera, int msgClick) {
        super(msgClick);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_title;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportElectric();
    }
}
