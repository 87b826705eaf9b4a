/*
 * Switch row for the OSD watermark. Its id is the WATERMARK notify action name, isOpen reads the
 * camera's watermark state and enable writes the new one, and the row shows only when the camera
 * reports watermark support.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

public class FuncWaterMark extends DpSwitchFunc {

    public FuncWaterMark(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.WATERMARK.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_osd_watermark;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportWaterMark();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isWaterMarkOpen();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enableWaterMark(open);
    }
}
