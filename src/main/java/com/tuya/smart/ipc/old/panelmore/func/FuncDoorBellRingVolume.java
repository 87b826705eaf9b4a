/*
 * Shows the doorbell ring volume as a title and a seek bar set to the value read from the camera,
 * when the camera reports volume support. Any operation on it only posts a message to the host
 * handler. The actual volume change is left to whatever handles that message.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门铃铃声音量设置
 */

public class FuncDoorBellRingVolume extends DpFunc {

    public FuncDoorBellRingVolume(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingVolume";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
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
        return mITuyaSmartCamera.isSupportDoorBellRingVolume();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();

        // The returned Object is cast straight to int, so it must be a boxed Integer or the cast
        // throws.
        int soundsVolume = (int) mITuyaSmartCamera.getDoorBellRingVolume();
        dataList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // The seek bar shares getId with this function, so its events carry this function's id.
        dataList.add(DelegateUtil.generateSeekBarItem(getId(), soundsVolume));
        return dataList;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {
        // ask the host to show the doorbell volume control
        handler.sendEmptyMessage(10006);
    }
}
