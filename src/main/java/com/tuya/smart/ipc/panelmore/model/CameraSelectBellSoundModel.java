/*
 * Backs a door-bell ring-sound picker: rows come from one sound-selection function, and a chosen
 * DoorBellRingSoundsMode is written to the camera. The matching notification is reported through
 * resultSuccess with code 10002 and the event's payload. Unlike the sibling models, this one adds
 * no spacer row, so an unsupported function yields an empty list.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncSelectBellRingSounds;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectBellSoundModel extends BasePanelMoreModel implements ICameraSelectBellSoundModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSelectBellSoundModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncSelectBellRingSounds(mMQTTCamera));
    }

    private void initList() {
        // Cleared first, so repeated calls do not duplicate rows.
        mData.clear();
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }


    @Override
    public void choiceRingSongs(DoorBellRingSoundsMode mode) {
        mMQTTCamera.setDoorBellRingSounds(mode);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraEvent) {
        super.onEventMainThread(cameraEvent);
        switch (cameraEvent.getAction()) {
            case DOOR_BELL_RING_SOUNDS_SELECT:
                resultSuccess(10002, cameraEvent.getObj());
                break;
            default:
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            // The first function whose id equals funcId or prefixes it takes the action; the rest
            // are not tried.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
