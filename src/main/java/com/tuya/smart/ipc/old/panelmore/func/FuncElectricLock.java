/*
 * Battery-lock switch whose on state mirrors the camera manager's lock flag. Toggling it calls
 * enableElectricLock with the new state. It is shown only when the camera reports lock support.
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
 * 电池机型是否上锁
 */
public class FuncElectricLock extends DpFunc {
    /**
     * The action name is cached in a constant, and getId returns it for the switch row.
     */
    private static final String ID = CameraNotifyModel.ACTION.ELECTRIC_LOCK.name();

    public FuncElectricLock(ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(iTuyaSmartCamera);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_batterylock;
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isElectricLock();
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportElectricLock();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        boolean isElectricLock = mITuyaSmartCamera.isElectricLock();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()),
                NormaItem.LOCATE.MIDDLE, isElectricLock));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOpen, Handler handler) {
        // Runs for every operate type and passes isOpen straight through as the requested lock
        // state.
        mITuyaSmartCamera.enableElectricLock(isOpen);
    }
}
