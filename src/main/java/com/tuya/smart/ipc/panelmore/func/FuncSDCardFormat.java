/*
 * Format-SD-card button row with a fixed click code, shown when the camera reports SD card status
 * support. Unlike FuncRemoveDev, it adds no spacer, so the button is the only item.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 格式化 SD 卡按钮: 点击时发出 2064, presenter 确认后格式化
 */
public class FuncSDCardFormat extends DevFunc {

    /**
     * Used only for the support check; the button's text and id do not depend on the device.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncSDCardFormat(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(2064);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_format;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportSDcardStatus();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return items;
    }
}
