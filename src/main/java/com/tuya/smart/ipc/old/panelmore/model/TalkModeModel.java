/*
 * Builds the row list for choosing a camera's talk mode from a single feature and saves the chosen
 * duplex value per device. The feature gets its own list-update code, the context and the device
 * id at construction. getListShowData rebuilds the rows on each call, and user operations go to
 * the feature when its id matches.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncTalkModeChoose;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class TalkModeModel extends BasePanelMoreModel implements ITalkModeModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    /**
     * Handed to the talk-mode feature at construction.
     */
    public static final int MSG_UPDATE_LIST_TALK = 3003;

    private List<IDisplayableItem> mData = new ArrayList<>();

    public static final int MSG_TALK_MODE1 = 3001;
    public static final int MSG_TALK_MODE2 = 3002;

    public TalkModeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // Relies on the base constructor having already set mContext and mDeviceBean.
        mFuncList.add(new FuncTalkModeChoose(MSG_UPDATE_LIST_TALK, mContext, mDeviceBean.getDevId()));
    }

    private void initList() {

        mData.clear();

        for (ICameraFunc iCameraFunc : mFuncList) {
            if (iCameraFunc.isSupport())
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
        }

    }

    @Override
    public void updateDuplex(int duplex) {
        // A new SharedPreferencesUtil scoped to this device id stores duplex under the key
        // "callmode", so each device keeps its own value.
        new SharedPreferencesUtil(mContext, mDeviceBean.getDevId()).putIntValue("callmode", duplex);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Same list instance each time, cleared and refilled.
        initList();
        return mData;
    }

    @Override
    public void onOperate(String operate_id, ICameraFunc.OPERATE_TYPE operate_type, boolean isChecked) {
        for (ICameraFunc iCameraFunc : mFuncList) {

            // Matches on an equal id or an id prefix; a null operate_id makes startsWith throw.
            if (iCameraFunc.getId().equals(operate_id) || operate_id.startsWith(iCameraFunc.getId())) {
                iCameraFunc.onOperate(operate_id, operate_type, isChecked, mHandler);
                break;
            }
        }
    }
}
