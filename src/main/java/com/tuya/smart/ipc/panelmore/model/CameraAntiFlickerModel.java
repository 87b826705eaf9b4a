/*
 * Backs the anti-flicker choice screen. A single anti-flicker function supplies the list rows and
 * receives user operations, and a chosen mode is sent to the camera over MQTT. When the camera
 * sends an ANTI_FLICKER notification, resultSuccess passes the notification object to the handler
 * with code 1001. Each getListShowData call rebuilds the rows, so they follow the function's
 * current isSupport answer.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncAntiFlickerChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraAntiFlickerModel extends BasePanelMoreModel implements ICameraAntiFlickerModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();

    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraAntiFlickerModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    // 将所有的功能分组
    private void initAllFuncList() {
        // mMQTTCamera is set by the base constructor, so this only works after super has run; the
        // list is not changed after construction.
        mFuncList.add(new FuncAntiFlickerChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // A spacer row always comes first, so the list holds at least one item even when the
        // function is unsupported.
        mData.add(new SpaceItem());
        for (ICameraFunc cameraFunc : mFuncList) {
            if (cameraFunc.isSupport()) {
                mData.addAll(cameraFunc.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void chooseAntiFlickerMode(AntiFlickerMode mode) {
        // With no camera the choice is dropped silently, and no ANTI_FLICKER notification follows.
        if (mMQTTCamera != null) {
            mMQTTCamera.setAntiFlicker(mode);
        }


    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        super.onEventMainThread(data);
        switch (data.getAction()) {
            case ANTI_FLICKER:
                resultSuccess(1001, data.getObj());
                break;

        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String operateId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc cameraFunc : mFuncList) {
            // Accepts the exact function id or any operateId that begins with it; only the first
            // matching function is called because of the break.
            if (cameraFunc.getId().equals(operateId) || operateId.startsWith(cameraFunc.getId())) {
                cameraFunc.onOperate(operateId, operateType, isChecked, mHandler);
                break;
            }
        }
    }
}
