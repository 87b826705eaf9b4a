/*
 * On/off row for the pet filter, shown when supported. It reads the filter state from the camera
 * and writes toggles back to it.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

public class FuncPetFliter extends DpSwitchFunc {

    public FuncPetFliter(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        // The row id is the PET_FILTER action name from CameraNotifyModel rather than a literal
        // string.
        return CameraNotifyModel.ACTION.PET_FILTER.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pet_filter_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportPetFilter();
    }

    @Override
    boolean isOpen() {
        return mITuyaSmartCamera.isPetFilterOpen();
    }

    @Override
    void enable(boolean open) {
        mITuyaSmartCamera.enablePetFilter(open);
    }
}
