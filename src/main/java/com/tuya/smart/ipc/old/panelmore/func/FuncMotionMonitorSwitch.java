/*
 * Shows motion detection as a single on/off switch row, with its state read from
 * isMotionMonitorOpen, and sends toggles to enableMovementCheck. The row label comes from
 * getDescribe, because getNameResId returns 0.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测
 *
 */
public class FuncMotionMonitorSwitch extends DpFunc {

    public FuncMotionMonitorSwitch(ITuyaMqttCameraDeviceManager iTuyaGWCameraDevice) {
        super(iTuyaGWCameraDevice);
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitor();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The switch state is read from the camera again on every rebuild.
        items.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, mITuyaSmartCamera.isMotionMonitorOpen()));
        return items;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    /**
     * Every operate type is handled as a toggle: id and type are ignored, and isChecked goes
     * straight to the camera.
     */
    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // 移动侦测开关
        mITuyaSmartCamera.enableMovementCheck(isChecked);
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_switch);
    }
}
