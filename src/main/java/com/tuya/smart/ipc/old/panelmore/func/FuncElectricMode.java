/*
 * Shows how the camera is powered as a read-only row, mapping the camera's power mode value to a
 * battery or wired label. The value is read from the camera manager each time the row is built,
 * and onOperate does nothing.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 供电模式
 */
public class FuncElectricMode extends DpFunc {

    public FuncElectricMode(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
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
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getElectricModeValue();
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportElectricMode();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        Object object = mITuyaSmartCamera.getElectricModeValue();
        // String.valueOf accepts any boxed type, so either a numeric or a text value works. Text
        // that is not an integer throws NumberFormatException.
        int value = Integer.parseInt(String.valueOf(object));
        String content = null;
        // 0 maps to battery and 1 to wired; only these two values get a label.
        if (value == 0) {
            content = context.getString(R.string.ipc_electric_power_source_batt);
        } else if (value == 1) {
            content = context.getString(R.string.ipc_electric_power_source_wire);
        }
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context),
                content, NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, false));
        return dataList;

    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {

    }
}
