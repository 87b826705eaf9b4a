/*
 * Shows which power source the camera is using as a read-only row followed by a spacer. The raw
 * mode value from the device manager is mapped to a battery label or a wired label, and the row is
 * rebuilt on each call. onOperate ignores all input.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricMode extends DpFunc {

    public FuncElectricMode(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ELECTRIC_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_power_source;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportElectricMode();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();
        // Converting through String.valueOf and then parseInt accepts the value whether the
        // manager returns a number or numeric text. For example, the Integer 1 and the string "1"
        // both give 1.
        int v = Integer.parseInt(String.valueOf(mITuyaSmartCamera.getElectricModeValue()));
        String describe = null;
        // 0 maps to the battery label and 1 to the wired label. Any other value leaves describe
        // null, and the row is built with that null detail.
        if (v == 0) {
            describe = context.getString(R.string.ipc_electric_power_source_batt);
        } else if (v == 1) {
            describe = context.getString(R.string.ipc_electric_power_source_wire);
        }

        datas.add(DelegateUtil.generateCheckClickItem(getId(),
                getDescribe(context),
                describe,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, false));
        // A SpaceItem follows the row, so this function adds two items: the row and a gap after
        // it.
        datas.add(new SpaceItem());
        return datas;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean add, Handler msgHandler) {

    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getElectricModeValue();
    }
}
