/*
 * Shows the camera's battery level as a single read-only row in a settings list, reading the value
 * from the device manager held by the DpFunc base. The row is rebuilt on each call to
 * getDisplayableItemClassType, so it shows whatever reading the manager holds at that moment. A
 * reading of zero is shown as a charging label instead of a percentage. onOperate does nothing, so
 * operations on this row have no effect here.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectric extends DpFunc {
    public FuncElectric(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ELECTRIC.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_percentage;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportElectric();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();

        // The manager hands back an Object, and this cast requires it to be an Integer.
        int elec = (Integer) mITuyaSmartCamera.getElectricValue();
        CheckClickItem checkClickItem;
        // Zero is treated as the charging state, so the detail text is the charging string rather
        // than "0%".
        if (elec == 0) {
            checkClickItem = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context)
                    , context.getString(R.string.ipc_electric_power_charging)
                    , NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);
        } else {
            // Any other reading passes through Constants.displayElectircValue first, and the
            // percent sign is appended to that result rather than to the raw reading.
            elec = Constants.displayElectircValue(elec);
            checkClickItem = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), elec + "%"
                    , NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);
        }
        datas.add(checkClickItem);
        return datas;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean add, Handler msgHandler) {

    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getElectricValue();
    }
}
