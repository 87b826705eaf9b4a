/*
 * Offers the SD-card recording mode as a title row, two check rows for continuous and event
 * recording, and a trailing spacer. Row ids are the fixed id plus the RecordMode name. onOperate
 * turns the suffix back into a RecordMode and passes it to setRecodeMode.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地录制类型设置
 *
 */
public class FuncRecordModel extends DpFunc {

    public FuncRecordModel(ITuyaMqttCameraDeviceManager iTuyaGWCameraDevice) {
        super(iTuyaGWCameraDevice);
    }

    @Override
    public boolean isSupport() {
        // Returns true only when record model is supported and the SD-card record switch is both
        // supported and on. When record model is not supported, the else branch returns that same
        // false value.
        return mITuyaSmartCamera.isSupportRecordModel() ?
                mITuyaSmartCamera.isSupportSdCardRecordSwitch() && mITuyaSmartCamera.isSDCardRecordSwitch()
                : mITuyaSmartCamera.isSupportRecordModel();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String[] names = {
                context.getString(R.string.ipc_sdcard_record_mode_ctns),
                context.getString(R.string.ipc_sdcard_record_mode_event)};
        RecordMode[] modes = {
                RecordMode.CONTINUOUS_RECORD,
                RecordMode.EVENT};
        NormaItem.LOCATE[] locates = {
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.END};
        // A row is checked when its mode's dp value ends with this current record model value.
        String current = (String) getCurrentValue();
        for (int idx = 0; idx < names.length; idx++) {
            items.add(DelegateUtil.generateCheckItem(getId() + modes[idx].name(), names[idx], locates[idx], modes[idx].getDpValue().endsWith(current)));
        }
        items.add(new SpaceItem());
        return items;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getRecordModelValue();
    }

    @Override
    public String getId() {
        return "FuncRecordModel";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // For the id 'FuncRecordModelEVENT', the suffix 'EVENT' resolves to RecordMode.EVENT. A
        // suffix that is not a constant name makes valueOf throw IllegalArgumentException.
        String mode = id.substring(getId().length(), id.length());
        mITuyaSmartCamera.setRecodeMode(RecordMode.valueOf(mode));
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }
}
