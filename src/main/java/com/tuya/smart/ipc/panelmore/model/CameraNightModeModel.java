/*
 * Supplies a night-vision mode screen: it lists the rows of one mode-choice function and forwards
 * a chosen NightStatusMode to the camera. The rows are rebuilt into the same list object on every
 * getListShowData call. An IR night-vision notification is passed on through resultSuccess with
 * code 1001 and the event's payload.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncNightModeChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraNightModeModel extends BasePanelMoreModel implements ICameraNightModeModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraNightModeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncNightModeChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // A spacer row always comes first, so the list holds at least one item even when the
        // function is unsupported.
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void chooseNightMode(NightStatusMode nightStatusMode) {
        // When there is no camera object, the call does nothing.
        if (mMQTTCamera != null) {
            mMQTTCamera.setIRNightMode(nightStatusMode);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraEvent) {
        super.onEventMainThread(cameraEvent);
        switch (cameraEvent.getAction()) {

            case IR_NIGHT_VISION_MODE:
                resultSuccess(1001, cameraEvent.getObj());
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
            // The first function whose id equals funcId, or is a prefix of it, handles the action;
            // later functions are skipped.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
