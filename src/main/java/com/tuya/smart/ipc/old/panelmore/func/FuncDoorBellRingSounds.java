/*
 * Lists four doorbell tones under a title and checks the one the camera currently reports. Picking
 * a row sends the chosen tone number to the host's handler. Row ids are getId plus the 1-based
 * tone number, and onOperate relies on that prefix to recover the number, so the two must stay in
 * step.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门铃铃声选择
 */

public class FuncDoorBellRingSounds extends DpFunc {

    public FuncDoorBellRingSounds(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        // Fixed string prefix that every tone row id starts with.
        return "FuncDoorBellRingSounds";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportDoorBellRingSounds();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String[] soundsDescribe = {
                context.getString(R.string.ipc_doorbell_bell_1),
                context.getString(R.string.ipc_doorbell_bell_2),
                context.getString(R.string.ipc_doorbell_bell_3),
                context.getString(R.string.ipc_doorbell_bell_4)
        };
        Object object = mITuyaSmartCamera.getDoorBellRingSounds();
        // The device value must be a String holding a number, or the cast or the parse throws. For
        // example, "3" gives index 2, which checks the third tone. A value outside 1 to 4 leaves
        // every row unchecked.
        int index = Integer.parseInt((String) object) - 1;
        for (int i = 0; i < soundsDescribe.length; i++) {
            String sounds = soundsDescribe[i];
            if (i == index) {
                // Ids are 1-based: the row at index 0 gets "FuncDoorBellRingSounds1".
                list.add(DelegateUtil.generateCheckItem(getId() + (i + 1), sounds, NormaItem.LOCATE.MIDDLE, true));
            } else {
                list.add(DelegateUtil.generateCheckItem(getId() + (i + 1), sounds, NormaItem.LOCATE.MIDDLE, false));
            }

        }
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {
        Message msg = new Message();
        // ring tone selected; obj carries the 1-based tone number
        msg.what = 10005;
        // Strips the prefix, so "FuncDoorBellRingSounds3" yields "3". The handler must be
        // non-null.
        msg.obj = id.substring(getId().length());
        handler.sendMessage(msg);
    }
}
