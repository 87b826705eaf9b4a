/*
 * Shows a restart-device text row, only when the camera reports isSupportRestartDevice. The click
 * message id goes to the superclass constructor, and the row uses the inherited getId.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 重启设备
 *
 *
 */
public class FuncRestartDev extends DevFunc {

    /**
     * Camera manager; here it is used only to check whether restart is supported.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncRestartDev(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportRestartDevice();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // A plain text row with no state: its id and label are the only data it carries.
        items.add(DelegateUtil.generateTextItem(getId(), context.getString(getNameResId())));
        return items;
    }

}
