/*
 * Adds a ring-removal button below a spacer. It is shown when the camera manager reports doorbell
 * ring status support, the same check the ring setting entry uses. The click message code is
 * handed to DevFunc.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移除铃声
 */

public class FuncDoorBellRingRemove extends DevFunc {
    /**
     * Used only by the support check.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncDoorBellRingRemove(int msgClick,ITuyaMqttCameraDeviceManager iTuyaSmartCamera) {
        super(msgClick);
        mTuyaCamera = iTuyaSmartCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Fresh list: the spacer comes first, then the button whose id comes from getId so that
        // clicks on it can be matched.
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());
        list.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ring_remove;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportDoorBellRingStatus();
    }

}
