/*
 * Exposes the humanoid filter as a switch row whose state is read from isHumanFilterOpen, with
 * toggles forwarded to enableHumanFilterSwitch. Unlike the neighbouring switch rows, its id is a
 * fixed literal rather than an action name. getCurrentValue and getDescribe both return null, so
 * the filter state is read only while the list is built.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncHumanFliter extends DpFunc {

    public FuncHumanFliter(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        boolean isOpen = mITuyaSmartCamera.isHumanFilterOpen();
        List<IDisplayableItem> datas = new ArrayList<>();
        IDisplayableItem switchItem = DelegateUtil.generateSwitchItem(getId(),
                context.getString(getNameResId()),
                NormaItem.LOCATE.MIDDLE, isOpen);
        datas.add(switchItem);
        return datas;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportHumanFilter();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean add, Handler msgHandler) {
        // The id and operate type are ignored, so add is written as the new filter state on every
        // callback.
        mITuyaSmartCamera.enableHumanFilterSwitch(add);
    }

    @Override
    public String getId() {
        // A fixed literal rather than an enum name, and onOperate never compares against it.
        return "FuncHumanFliter";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_humanoid_filter_settings;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }
}
