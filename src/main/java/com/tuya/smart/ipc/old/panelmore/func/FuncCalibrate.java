/*
 * Adds a calibration row to the settings list, shown only when the camera reports calibration
 * support. Clicking the row asks the camera manager to start calibrating. The same name resource
 * supplies both the row label and, through getId, the row identifier that comes back into
 * onOperate.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 校准
 */
public class FuncCalibrate extends DpFunc {

    public FuncCalibrate(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        // The id is the string resource int written as decimal text, so the row id and the label
        // both come from one resource.
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_calibration;
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportCalibration();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Builds one middle-position row with an empty subtitle and no check state. It passes true
        // as the last flag, where the display-only share-from and power-source rows pass false.
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(checkClickItem);
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {
        // Only CLICK starts calibration. Other operate types are ignored, and isOpen and handler
        // are not used.
        if (operateType == OPERATE_TYPE.CLICK)
            mITuyaSmartCamera.startCalibrate();
    }
}
