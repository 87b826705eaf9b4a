/*
 * Builds the rows for a motion-sensitivity settings screen from a single camera function and sends
 * user actions back to that function. The function list is filled once, in the constructor.
 * getListShowData rebuilds one shared row list on every call. A motion-monitor notification from
 * the camera becomes an empty handler message, so the screen can react.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncChangeMotionMonitorSensitivity;

import java.util.ArrayList;
import java.util.List;

public class CameraMotionSensitivityModel extends BasePanelMoreModel implements ICameraMotionSensitivityModel {

    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraMotionSensitivityModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    /**
     * Rows appear only when the first function reports support; otherwise the list stays empty.
     */
    private void initList() {
        mData.clear();
        if (mFuncList.get(0).isSupport()) {
            for (ICameraFunc func : mFuncList) {
                if (func.isSupport()) {
                    mData.addAll(func.getDisplayableItemClassType(mContext));
                }
            }
        }
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncChangeMotionMonitorSensitivity(mMQTTCamera));
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraEvent) {
        super.onEventMainThread(cameraEvent);
        switch (cameraEvent.getAction()) {
            case MOTION_MONITOR:
                mHandler.sendEmptyMessage(1203);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            // A funcId matches either exactly or as a prefix, so ids that extend a function's id
            // also reach it; only the first match runs.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
