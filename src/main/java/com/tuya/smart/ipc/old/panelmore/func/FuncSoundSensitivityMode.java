/*
 * Shows a title and two check rows, high and low, for sound sensitivity. A row is checked when its
 * mode's device value equals the camera's current value as text. Each row id is the function id
 * followed by the mode's constant name, and onOperate strips that prefix to recover the mode and
 * send it to the camera.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音侦测灵敏度
 */
public class FuncSoundSensitivityMode extends DpFunc {

    public FuncSoundSensitivityMode(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public int getNameResId() {
        // Zero stands for no name resource here. The title text comes from getDescribe instead.
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String[] names = {context.getString(R.string.ipc_settings_status_high),
                context.getString(R.string.ipc_settings_status_low)};
        SoundSensitivityMode[] modes = {SoundSensitivityMode.HIGH, SoundSensitivityMode.LOW};
        NormaItem.LOCATE[] locates = {NormaItem.LOCATE.START, NormaItem.LOCATE.END};
        String current = String.valueOf(getCurrentValue());
        // The names, modes and locates arrays are parallel by index, so they must keep the same
        // length and order.
        for (int idx = 0; idx < names.length; idx++) {
            // For example, when the current value equals HIGH's device value, row
            // "FuncSoundSensitivityModeHIGH" is checked and the LOW row is not. If the current
            // value is null it becomes "null", which leaves both rows unchecked unless a mode's
            // value is that text.
            items.add(DelegateUtil.generateCheckItem(getId() + modes[idx].name(), names[idx], locates[idx],
                    modes[idx].getDpValue().equals(current)));
        }
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Strips the prefix, so "FuncSoundSensitivityModeLOW" gives "LOW". An id shorter than the
        // prefix throws from substring, and a remainder that is no mode constant throws from
        // valueOf. isChecked is not consulted.
        String mode = id.substring(getId().length());
        mITuyaSmartCamera.setSoundSensitivityMode(SoundSensitivityMode.valueOf(mode));
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getSoundSensitivityValue();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_sound_sensitivity_select);
    }
}
