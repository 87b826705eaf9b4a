/*
 * Shows a button row, after a spacer, on cameras that report SD card status. A click on it only
 * posts MSG_CONFIRM_FORMAT to the given handler; whoever handles that message does the rest.
 * Because the row id is the function id, operations on the row come back here.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 格式化 SD 卡: 点击时请界面先确认 (2064)
 */
public class FuncSDCardFormat extends DpFunc {

    public static final int MSG_CONFIRM_FORMAT = 2064;

    public FuncSDCardFormat(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncSDCardFormat";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_format;
    }

    @Override
    public boolean isSupport() {
        // Uses the same support check as the storage function, so the two rows are shown together
        // or not at all.
        return mITuyaSmartCamera.isSupportSDcardStatus();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        items.add(DelegateUtil.generateButtonItem(getId(), getDescribe(context)));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.CLICK) {
            // Only clicks do anything here. Other operation types are ignored, and a click needs a
            // non-null handler.
            handler.sendEmptyMessage(MSG_CONFIRM_FORMAT);
        }
    }

    @Override
    Object getCurrentValue() {
        // No device value backs a button, so there is nothing to return.
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}
