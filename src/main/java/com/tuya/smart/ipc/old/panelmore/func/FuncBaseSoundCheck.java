/*
 * Sound-detection row. Its description is Off when sound checking is closed; otherwise it is the
 * high or low sensitivity label matched from the camera's sensitivity value. The row appears only
 * when sound sensitivity is supported, and clicks post the stored code. getDescribe separately
 * gives an open or close word from the same on/off state.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseSoundCheck extends DpFunc {
    private int mMsgWhat;

    public FuncBaseSoundCheck(int msgWhat, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
        mMsgWhat = msgWhat;
    }

    @Override
    public String getId() {
        // Fixed text id, unlike the resource-based ids of DevFunc rows.
        return "FuncBaseSoundCheck";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detect_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Parallel arrays: index 0 pairs the high label with HIGH, and index 1 pairs the low label
        // with LOW.
        int [] strings = {R.string.ipc_settings_status_high,R.string.ipc_settings_status_low};
        SoundSensitivityMode[] modes = {SoundSensitivityMode.HIGH,SoundSensitivityMode.LOW};
        String status = null;
        if (mITuyaSmartCamera.isSoundCheckOpen()){
            // isSupport already requires sensitivity support, so for a supported camera the On
            // branch below is not taken.
            if (mITuyaSmartCamera.isSupportSoundSensitivity()){
                String value = (String) mITuyaSmartCamera.getSoundSensitivityValue();
                // Tests LOW before HIGH; the first mode whose data-point value ends with the
                // reported value wins. With no match, status stays null.
                for (int i = strings.length - 1; i >= 0; i--) {
                    String temp = modes[i].getDpValue();
                    if (temp.endsWith(value)) {
                        status = context.getString(strings[i]);
                        break;
                    }
                }
            }else {
                status = context.getString(R.string.ipc_settings_status_on);
            }
        }else{
            status = context.getString(R.string.ipc_settings_status_off);
        }

        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(R.string.ipc_sound_detect_settings),status
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOn, Handler operateCallBackHandler) {
        if (operateType == OPERATE_TYPE.CLICK) {
            operateCallBackHandler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    Object getCurrentValue() {
        // Returns the Boolean on/off state, which getDescribe unboxes.
        return mITuyaSmartCamera.isSoundCheckOpen();
    }

    @Override
    public String getDescribe(Context context) {
        Boolean isOpen = (Boolean) getCurrentValue();
        // true gives the open word, and false gives the close word.
        if (isOpen) {
            return context.getString(R.string.open);
        } else {
            return context.getString(R.string.close);
        }
    }
}
