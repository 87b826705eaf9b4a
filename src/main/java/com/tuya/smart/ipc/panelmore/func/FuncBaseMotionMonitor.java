/*
 * Motion detection alarm entry, shown when the camera supports motion monitoring. It renders a
 * single clickable row with an empty description and no check state, and leaves operations to
 * DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseMotionMonitor extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    public FuncBaseMotionMonitor(int msgWhat,ITuyaMqttCameraDeviceManager camera) {
        super(msgWhat);
        this.mTuyaCamera=camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_detected_feature_list;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        // Empty description and CHECK_STATUS.NONE, the same row shape as the alarm interval entry.
        uiClassIDList.add(DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return uiClassIDList;
    }

    @Override
    public boolean isSupport() {
        // The class only decides visibility and keeps no value of its own.
        return mTuyaCamera.isSupportMotionMonitor();
    }
}
