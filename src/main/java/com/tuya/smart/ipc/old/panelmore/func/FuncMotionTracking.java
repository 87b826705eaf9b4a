/*
 * Adds a motion-tracking settings entry as a clickable row that shows an on or off status string,
 * read from the camera when the list is built. Whether the row appears depends on
 * isSupportMotionTracking, and the click message id goes to the superclass constructor.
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

public class FuncMotionTracking extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncMotionTracking(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The status text is chosen again on each build, so the row shows the tracking state as of
        // the last rebuild.
        String detectionStatus = mTuyaCamera.isMotionTrackingOpen() ? context
                .getString(R.string.ipc_settings_status_on) : context
                .getString(R.string.ipc_settings_status_off);

        List<IDisplayableItem> items = new ArrayList<>();
        // The row has no check state; the on/off string is its detail text.
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString
                (getNameResId()), detectionStatus, NormaItem.LOCATE.MIDDLE, CheckClickItem
                .CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_tracking_settings;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportMotionTracking();
    }
}
