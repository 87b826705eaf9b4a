/*
 * Offers one switch row, after a spacer, for SD card recording. The row id is the
 * SDCARD_RECORD_SWITCH action name. The switch shows the camera's flag as read when the rows are
 * built, and any operation sends the new state directly to the camera.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SD 卡录像开关
 */
public class FuncSDCardRecordSwitch extends DpFunc {

    public FuncSDCardRecordSwitch(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.SDCARD_RECORD_SWITCH.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_record_switch;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSdCardRecordSwitch();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        // SINGLE places the switch alone in its group, and the camera's current flag sets its
        // initial position.
        items.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE,
                mITuyaSmartCamera.isSDCardRecordSwitch()));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Neither the operation type, the id nor the handler is consulted. Every operation sets
        // recording to isChecked.
        mITuyaSmartCamera.enableSDCardRecordSwitch(isChecked);
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isSDCardRecordSwitch();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}
