/*
 * Shows the low-battery warning threshold as a row whose detail text is the current value followed
 * by a percent sign. Support is checked with isSupportElectricMode, the same check
 * FuncElectricMode uses, so the two rows appear together. onOperate is empty, so any response to
 * this row is handled outside this class.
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
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricLowPowerTip extends DpFunc {

    public FuncElectricLowPowerTip(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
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
        // The value is appended as is, without the conversion FuncElectric applies, so a value of
        // 20 shows as "20%". The final argument is true here, where the battery-level and
        // power-source rows pass false.
        datas.add(DelegateUtil.generateCheckClickItem(getId(),
                getDescribe(context),
                mITuyaSmartCamera.getElectricLowPowerTipValue() + "%",
                NormaItem.LOCATE.END,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return datas;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean add, Handler msgHandler) {

    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getElectricLowPowerTipValue();
    }
}
