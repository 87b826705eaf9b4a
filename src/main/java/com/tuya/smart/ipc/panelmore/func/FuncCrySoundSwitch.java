/*
 * Provides an on/off switch row for cry-sound detection that mirrors and writes the camera's
 * cry-sound state. The row appears only when the camera supports both cry-sound switching and
 * sound checking. Building the row reads the current state, and toggling forwards the new state to
 * the camera manager.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncCrySoundSwitch extends DpFunc {

    public FuncCrySoundSwitch(ITuyaMqttCameraDeviceManager mITuyaSmartCamera) {
        super(mITuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncCrySoundSwitch";
    }

    @Override
    String getDescribe(Context context) {
        // Returns null because the switch row gets its label from getNameResId instead.
        return null;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_cry_sound_detected_switch_settings;
    }

    @Override
    public boolean isSupport() {
        // Both capabilities are required, so a camera with cry-sound switching but no sound check
        // gets no row.
        return mITuyaSmartCamera.isSupportCRYSoundSwitch() && mITuyaSmartCamera.isSupportSoundCheck();
    }

    @Override
    Object getCurrentValue() {
        // Reads the same camera flag that getDisplayableItemClassType uses, so both report the
        // same state.
        return mITuyaSmartCamera.isCrySoundOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        boolean isOpen = mITuyaSmartCamera.isCrySoundOpen();
        IDisplayableItem switchItem = DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOpen);
        dataList.add(switchItem);
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isOpen, Handler handler) {
        // Only the new switch state is used, and the id and operate type are ignored.
        mITuyaSmartCamera.enableCrySoundCheck(isOpen);
    }
}
