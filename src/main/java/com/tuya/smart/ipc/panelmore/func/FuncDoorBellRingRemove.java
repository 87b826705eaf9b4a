/*
 * Adds the button for removing the doorbell ring, placed below a spacer, for ring devices whose
 * camera reports ring-status support. Click handling comes from DevFunc with the message code
 * given to the constructor.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingRemove extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    /**
     * Supplied by the caller and never changed. It is the reverse of the flag check in
     * FuncDoorBellRingSetting.
     */
    private boolean mIsRing;

    public FuncDoorBellRingRemove(ITuyaMqttCameraDeviceManager tuyaCamera, int msgClick, boolean isRing) {
        super(msgClick);
        mIsRing = isRing;
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        SpaceItem spaceItem = new SpaceItem();
        // The spacer comes first so the remove button is set apart from the rows above it.
        dataList.add(spaceItem);
        dataList.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return dataList;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ring_remove;
    }

    @Override
    public boolean isSupport() {
        // Hidden when the device is not a ring, even if ring status is supported.
        return mTuyaCamera.isSupportDoorBellRingStatus() && mIsRing;
    }
}
