/*
 * Sound detection entry, shown when the camera supports sound checking. It adds a title row, then
 * a switch row showing whether sound checking is on. Toggling the switch calls enableSoundCheck on
 * the camera with the new state directly, without going through the handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseSoundCheck extends DpFunc {

    public FuncBaseSoundCheck(ITuyaMqttCameraDeviceManager mITuyaSmartCamera){
        super(mITuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncBaseSoundCheck";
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
    Object getCurrentValue() {
        return mITuyaSmartCamera.isSoundCheckOpen();
    }

    @Override
    String getDescribe(Context context) {
        // No description is given, because the switch row shows the state itself.
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The state is read once at build time, and the switch shows it until the list is rebuilt.
        boolean motionSoundCheckSwitch=mITuyaSmartCamera.isSoundCheckOpen();
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        // The title row has an empty id and carries the same string as the switch label.
        uiClassIDList.add(DelegateUtil.generateTitleItem(
                "",
                context.getString(getNameResId())
        ));
        uiClassIDList.add(DelegateUtil.generateSwitchItem(
                getId(),
                context.getString(R.string.ipc_sound_detected_switch_settings),
                NormaItem.LOCATE.MIDDLE,
                motionSoundCheckSwitch
        ));
        return uiClassIDList;
    }


    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean checked,Handler handler) {
        // Ignores id and operateType, so any operation, including a click, sends the checked flag
        // to the camera.
        mITuyaSmartCamera.enableSoundCheck(checked);
    }
}
