/*
 * Adds one check-click row for cloud storage to the settings list, shown only when the camera
 * reports cloud storage support. The constructor passes the click message code to DevFunc, and the
 * row's label comes from getNameResId.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncVideoCloudStore extends DevFunc {
    public FuncVideoCloudStore(int msgClick, final ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(msgClick);
        this.mTuyaCamera = mTuyaCamera;
    }

    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    private boolean isServicedCloudStorage;

    @Override
    public boolean isSupport() {

        return mTuyaCamera.isSupportCloudStorage();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        // The row has an empty second text, sits in the MIDDLE position and shows
        // CHECK_STATUS.NONE, so it carries no checked state.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));

        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_page_value_added_services;
    }

    @Override
    public String getId() {
        // This fixed string is the row id that the item carries, so the owning model must use the
        // same value to match clicks to this func.
        return "FuncVideoCloudStore";
    }
}
