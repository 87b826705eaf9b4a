/*
 * Shows the low-battery alert threshold as a row with the value followed by a percent sign. It is
 * gated on the power-mode support check, not on a separate threshold check. onOperate does nothing
 * here, so any action on a click is left to other code.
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
 * 电池低压提示
 */
public class FuncElectricLowPowerTip extends DpFunc {

    public FuncElectricLowPowerTip(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_lowpower_level;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getElectricLowPowerTipValue();
    }

    @Override
    public boolean isSupport() {
        // Same check as in FuncElectricMode, so both rows appear together.
        return mITuyaSmartCamera.isSupportElectricMode();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        // String concatenation turns the value into text, so a threshold of 20 shows as "20%". The
        // row is placed at the END position.
        list.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context),
                mITuyaSmartCamera.getElectricLowPowerTipValue() + "%", NormaItem.LOCATE.END,
                CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {

    }
}
