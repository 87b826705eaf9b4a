/*
 * Provides one switch row for sound detection, with no spacer before it, on cameras that support
 * sound checks. Its id is the SOUND_SWITCH action name. The switch is set from the camera when the
 * rows are built, and any operation passes isChecked to enableSoundCheck.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音侦测开关
 */
public class FuncSoundCheckSwitch extends DpFunc {

    public FuncSoundCheckSwitch(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.SOUND_SWITCH.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detected_switch_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSoundCheck();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Unlike the SD card switches, no SpaceItem is added, so this row directly follows
        // whatever the list puts before it.
        items.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE,
                mITuyaSmartCamera.isSoundCheckOpen()));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // The operation type is not checked, so every operation on this row sets sound detection
        // to isChecked.
        mITuyaSmartCamera.enableSoundCheck(isChecked);
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isSoundCheckOpen();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}
