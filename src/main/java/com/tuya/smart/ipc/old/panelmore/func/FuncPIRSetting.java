package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncPIRSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncPIRSetting(int pos, ITuyaMqttCameraDeviceManager TuyaCamera) {
        super(pos);
        this.mTuyaCamera = TuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        int[] items_ = {
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_low,
                R.string.ipc_settings_status_off,};
        PIRMode[] ets_ = {
                PIRMode.HIGH,
                PIRMode.MID,
                PIRMode.LOW,
                PIRMode.CLOSE};
        String mode = String.valueOf(mTuyaCamera.getPIR());
        String value = null;
        for (int i = items_.length - 1; i >= 0; i--) {
            if (ets_[i].getDpValue().endsWith(mode)) {
                value = context.getString(items_[i]);
                break;
            }
        }
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                value, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportPIR();
    }
}
