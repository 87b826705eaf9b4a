/*
 * Model behind the talk mode page, holding a single chooser func. Rows come only from supported
 * funcs. onOperate forwards a pick to the func whose id equals or prefixes the item id, and the
 * result arrives later as a DUPLEX notification. Success posts the new mode as an Integer followed
 * by a success message, while any other status posts failure and a list refresh.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncTalkModeChoose;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

/**
 * 对讲方式 (DP 136): 设备确认后以 11111 (obj 为新的方式) 通知, 并记入设备的偏好 "callmode"
 */
public class CameraTalkModeModel extends BasePanelMoreModel implements ICameraTalkModeModel {

    public static final int MSG_TALK_MODE_FAIL = 3001;
    public static final int MSG_TALK_MODE_SUCC = 3002;
    public static final int MSG_UPDATE_LIST_TALK = 3003;
    public static final int MSG_DUPLEX_CHANGED = 11111;

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraTalkModeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        mFuncList.add(new FuncTalkModeChoose(mMQTTCamera));
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return mData;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            // The prefix test lets ids built from a func id plus a suffix reach that func; the
            // first match wins.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, type, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void updateDuplex(int duplex) {
        // Creates a new preferences helper keyed by the device id on every call, so a non-null
        // device bean is required.
        new SharedPreferencesUtil(mContext, mDeviceBean.getDevId()).putIntValue("callmode", duplex);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel result) {
        super.onEventMainThread(result);
        if (result.getAction() != CameraNotifyModel.ACTION.DUPLEX) {
            return;
        }
        // A status of 1 counts as success, and obj text such as "2" is parsed to the Integer 2.
        // Any other status posts failure plus a refresh, so the list is rebuilt from the camera's
        // current value.
        if (result.getStatus() == 1) {
            mHandler.sendMessage(MessageFactory.create(MSG_DUPLEX_CHANGED, (Object) Integer.valueOf(String.valueOf(result.getObj()))));
            mHandler.sendEmptyMessage(MSG_TALK_MODE_SUCC);
        } else {
            mHandler.sendEmptyMessage(MSG_TALK_MODE_FAIL);
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST_TALK);
        }
    }
}
