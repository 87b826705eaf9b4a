/*
 * Builds the sound detection settings list and routes its actions and camera replies. Two
 * functions are registered, the switch first and the sensitivity mode second, and initList relies
 * on that order by treating the first as the main switch. Rows are rebuilt on every
 * getListShowData call, user actions go to the first function whose id matches, and SOUND_SWITCH
 * and SOUND_SENSITIVITY notifications become a reload message plus a success or failure message.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncSoundCheckSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncSoundSensitivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音检测
 */

public class SoundCheckModel extends BasePanelMoreModel implements ISoundCheckModel {
    private static final String TAG = "SoundCheckModel";
    //需要对外提供更新列表的回调
    public static final int MSG_UPDATE_LIST = 1678;
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();


    public SoundCheckModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }


    /**
     * Order matters: initList reads index 0 as the sound check switch.
     */
    private void initAllFuncList() {
        mFuncList.add(new FuncSoundCheckSwitch(mMQTTCamera));
        mFuncList.add(new FuncSoundSensitivityMode(mMQTTCamera));
    }

    /**
     * The list always starts with a spacer; if the switch is unsupported, only the spacer is
     * returned. When sound check is off, only the switch rows follow. When it is on, every
     * supported function adds its rows, for example spacer, switch rows, then sensitivity rows.
     */
    private void initList() {
        mData.clear();
        mData.add(new SpaceItem());
        ICameraFunc func = mFuncList.get(0);
        if (!func.isSupport()) {
            return;
        }
        boolean isOpen = mMQTTCamera.isSoundCheckOpen();
        if (isOpen) {
            for (ICameraFunc subFunc : mFuncList) {
                //初始化数据
                if (subFunc.isSupport()) {
                    mData.addAll(subFunc.getDisplayableItemClassType(mContext));
                }

            }
        } else {
            mData.addAll(func.getDisplayableItemClassType(mContext));
        }

    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        //遍历所有的FUNCTION
        for (ICameraFunc func : mFuncList) {
            // Matches on equality or id prefix, taking the first match; funcId must not be null.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, type, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel result) {
        super.onEventMainThread(result);
        // No identity hash filter here; the reload message is always sent before the status
        // message.
        switch (result.getAction()) {
            case SOUND_SWITCH:
            case SOUND_SENSITIVITY:
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (result.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }
}
