/*
 * Exposes the low-light full-color mode as a switch row. The switch shows isFullColorOpen each
 * time the list is built. Every operate callback writes its flag to the device through
 * enableFullColor, and getCurrentValue reads the same flag back from the manager.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncFullColor extends DpFunc {

    public FuncFullColor(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        // The id is the LLL_FULL_COLOR action name, which ties this row to that action.
        return CameraNotifyModel.ACTION.LLL_FULL_COLOR.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_shimmer_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportFullColor();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();
        IDisplayableItem switchItem = DelegateUtil.generateSwitchItem(getId(),
                context.getString(getNameResId()),
                NormaItem.LOCATE.MIDDLE, mITuyaSmartCamera.isFullColorOpen());
        datas.add(switchItem);
        return datas;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean add, Handler msgHandler) {
        // The operate type is not checked, so every callback treats add as the new on/off state.
        mITuyaSmartCamera.enableFullColor(add);
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isFullColorOpen();
    }

    @Override
    public String getDescribe(Context context) {
        // The description is empty, and the switch title comes from getNameResId instead.
        return "";
    }
}
