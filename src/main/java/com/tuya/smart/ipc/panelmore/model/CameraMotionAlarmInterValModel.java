/*
 * Backs the motion-alarm interval list. A single interval function supplies the rows and receives
 * user operations. Any MOTION_MONITOR notification makes the model send an empty message with code
 * 1203 to the handler. The rows are rebuilt on every getListShowData call.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncChangeMotionAlarmInterval;

import java.util.ArrayList;
import java.util.List;

public class CameraMotionAlarmInterValModel extends BasePanelMoreModel implements ICameraMotionAlarmInterValModel {
    private List<IDisplayableItem> mData = new ArrayList<>();

    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraMotionAlarmInterValModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    private void initList() {
        mData.clear();

        // Whether the first function is supported decides whether any rows appear. The constructor
        // adds exactly one function, so get(0) works after construction.
        if (mFuncList.get(0).isSupport()) {
            for (ICameraFunc cameraFunc : mFuncList) {
                if (cameraFunc.isSupport()) {
                    mData.addAll(cameraFunc.getDisplayableItemClassType(mContext));
                }
            }
        }

    }

    private void initAllFuncList() {
        mFuncList.add(new FuncChangeMotionAlarmInterval(mMQTTCamera));
    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        super.onEventMainThread(data);
        switch (data.getAction()) {
            case MOTION_MONITOR:
                // Sent for every MOTION_MONITOR notification, whatever its status or sub-action.
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }

    @Override
    public void onOperate(String operateId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc cameraFunc : mFuncList) {
            // Matches the exact id or an operateId that begins with the function id; only the
            // first match is called.
            if (cameraFunc.getId().equals(operateId) || operateId.startsWith(cameraFunc.getId())) {
                cameraFunc.onOperate(operateId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
