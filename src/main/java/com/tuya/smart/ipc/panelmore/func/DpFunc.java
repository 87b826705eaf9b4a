/*
 * Base for settings entries backed by a camera data point: subclasses share the camera manager
 * passed in and supply a current value and its display text.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

public abstract class DpFunc implements ICameraFunc {

    protected ITuyaMqttCameraDeviceManager mITuyaSmartCamera;
    public DpFunc(ITuyaMqttCameraDeviceManager mITuyaSmartCamera){
        this.mITuyaSmartCamera=mITuyaSmartCamera;
    }

    abstract Object getCurrentValue();

    abstract String getDescribe(Context context);

}
