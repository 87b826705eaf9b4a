/*
 * Shows the camera battery level as a read-only row labelled by the percentage name, when the
 * camera reports battery support. The raw value read from the camera manager decides between a
 * charging label and a percentage text. Operations on the row do nothing.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.Constants;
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
 * 电量描述
 */
public class FuncElectric extends DpFunc {

    public FuncElectric(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        // The id is the ELECTRIC action name, not a resource-based id as in the calibration entry.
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
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        Object object = mITuyaSmartCamera.getElectricValue();
        // This is an unboxing cast: the value must be an Integer, or a ClassCastException is
        // thrown, and a null value throws a NullPointerException.
        int electricValue = (int) object;
        CheckClickItem checkClickItem;
        // Zero is shown as the charging label instead of as 0%.
        if (electricValue == 0) {
            checkClickItem = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context),
                    context.getString(R.string.ipc_electric_power_charging), NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);
        } else {
            // Any other value passes through Constants.displayElectircValue before the percent
            // sign is added; for example, a result of 80 shows as "80%".
            electricValue = Constants.displayElectircValue(electricValue);
            checkClickItem = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context),
                    electricValue + "%", NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);
        }
        list.add(checkClickItem);
        return list;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // Returns the raw value, before the display conversion used for the row.
        return mITuyaSmartCamera.getElectricValue();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {

    }
}
