/*
 * Backs the doorbell ring screen. The model reads whether a ring exists from the camera's status
 * value and writes a new ring mode through setDoorBellRingExistStatus. When the
 * DOOE_BELL_RING_EXIST_STATUS notification arrives, it sends an empty message with code 10001 to
 * the handler. Each request rebuilds the rows from mAllFuncList.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class CameraDoorBellRingModel extends BasePanelMoreModel implements ICameraDoorBellRingModel {
    private List<IDisplayableItem> mShowData = new ArrayList<>();

    private List<ICameraFunc> mAllFuncList = new ArrayList<>();

    public CameraDoorBellRingModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public int getRingExistStatus() {
        // The status arrives as an Object and must be a numeric String; for example "1" gives 1.
        // Any other type throws ClassCastException, and a non-numeric string throws
        // NumberFormatException.
        return Integer.parseInt((String) mMQTTCamera.getDoorBellRingStatus());
    }

    private void showData() {
        mShowData.clear();
        for (ICameraFunc cameraFunc : mAllFuncList) {
            if (cameraFunc.isSupport()) {
                mShowData.addAll(cameraFunc.getDisplayableItemClassType(mContext));
            }

        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        showData();
        return mShowData;
    }

    @Override
    public void addRing(DoorBellRingMode mode) {
        mMQTTCamera.setDoorBellRingExistStatus(mode);
    }

    @Override
    public void onOperateCheck(String operateId, boolean isChecked) {
        for (ICameraFunc cameraFunc : mAllFuncList) {
            if (cameraFunc.getId().equals(operateId) || operateId.startsWith(cameraFunc.getId())) {
                // There is no break, so every matching function is called, each with
                // OPERATE_TYPE.CHECK and false.
                cameraFunc.onOperate(operateId, ICameraFunc.OPERATE_TYPE.CHECK, false, mHandler);
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        super.onEventMainThread(data);
        if (CameraNotifyModel.ACTION.DOOE_BELL_RING_EXIST_STATUS == data.getAction()) {
            // Other actions are handled only by the superclass.
            mHandler.sendEmptyMessage(10001);
        }
    }
}
