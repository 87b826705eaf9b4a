/*
 * Provides the device sleep switch row, shown only when the camera supports sleep. Building the
 * row reads the camera's current sleep state, and toggling sends the new state back through the
 * camera manager. Unlike the DpFunc rows, it extends DevFunc and keeps its own reference to the
 * manager.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备休眠
 */
public class FuncDeviceSleepSwitch extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncDeviceSleepSwitch(ITuyaMqttCameraDeviceManager mTuyaCamera, int msgClick) {
        super(msgClick);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_hibernate;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportSleep();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mlist = new ArrayList<IDisplayableItem>();
        // The state is read on every build, so the row reflects the camera's current state rather
        // than a cached one.
        boolean isOpenStatus = mTuyaCamera.isSleepOpen();
        mlist.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOpenStatus));
        return mlist;

    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isOpen, Handler handler) {

        // Only the switch value is used, and the id, operate type and handler are ignored.
        mTuyaCamera.enableSleep(isOpen);
    }
}
