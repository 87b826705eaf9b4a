/*
 * Builds the main camera settings list and reports camera results back to the screen. The function
 * list is fixed at construction by device type. A shared device gets at most a talk-mode entry. An
 * owned device gets status light, mirror, watermark, full colour and WDR, then a talk-mode or
 * device-volume entry, then anti-flicker, calibrate and electric lock. Each rebuild keeps only the
 * rows of supported functions and marks the first and last NormaItem. Setting results that arrive
 * in onEventMainThread are passed on as MSG_NOTIFY_OPERATE_SUCC or MSG_NOTIFY_OPERATE_FAIL.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncAntiFlickerSetting;
import com.tuya.smart.ipc.panelmore.func.FuncCalibrate;
import com.tuya.smart.ipc.panelmore.func.FuncElectricLock;
import com.tuya.smart.ipc.panelmore.func.FuncFullColor;
import com.tuya.smart.ipc.panelmore.func.FuncMirror;
import com.tuya.smart.ipc.panelmore.func.FuncStatusLight;
import com.tuya.smart.ipc.panelmore.func.FuncTalkMode;
import com.tuya.smart.ipc.panelmore.func.FuncTocoDeviceVolumeSetting;
import com.tuya.smart.ipc.panelmore.func.FuncWDR;
import com.tuya.smart.ipc.panelmore.func.FuncWaterMark;

import java.util.ArrayList;
import java.util.List;

public class CameraFuncModel extends BasePanelMoreModel implements ICameraFuncModel {
    /**
     * The MSG_CLICK_* codes are handed to the functions constructed with them, and the
     * MSG_NOTIFY_* codes are sent by this model.
     */
    public static final int MSG_ON_FPS_CLICK = 110;
    public static final int MSG_NOTIFY_DATA_CHANGED = 112;
    public static final int MSG_NOTIFY_OPERATE_FAIL = 119;
    public static final int MSG_NOTIFY_OPERATE_SUCC = 120;
    public static final int MSG_CLICK_TALK_MODE = 121;
    public static final int MSG_CLICK_TOCO_DEVICE_VOLUME = 122;
    public static final int MSG_CLICK_ANTI_FLICKER = 123;
    // 更新item 数据
    private List<IDisplayableItem> mShowData = new ArrayList<>();

    /**
     * Filled once in the constructor; its order is the row order.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraFuncModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
        // Must follow initAllFuncList because it reads mFuncList; it builds the first set of rows.
        initCommonFuncList();
    }

    private void initAllFuncList() {
        // A shared device gets none of the setting functions, only the optional talk-mode entry.
        if (mDeviceBean.getIsShare()) {
            if (!"TOSEECamera".equals(mDeviceBean.getUiName())) {
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext, mDeviceBean.getDevId());
                // Talk mode is added only when the per-device stored "callmode_count" is exactly
                // 2; a missing key reads as -1 and adds nothing.
                int state = sharedPreferencesUtil.getIntValue("callmode_count", -1);
                if (state == 2)
                    mFuncList.add(new FuncTalkMode(MSG_CLICK_TALK_MODE, mDeviceBean.getDevId()));
            }
        } else {
            mFuncList.add(new FuncStatusLight(mMQTTCamera));
            mFuncList.add(new FuncMirror(mMQTTCamera));
            mFuncList.add(new FuncWaterMark(mMQTTCamera));
            mFuncList.add(new FuncFullColor(mMQTTCamera));
            mFuncList.add(new FuncWDR(mMQTTCamera));

            // Devices whose UI name is "TOSEECamera" get the device-volume entry instead of talk
            // mode.
            if (!"TOSEECamera".equals(mDeviceBean.getUiName())) {
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext, mDeviceBean.getDevId());
                int state = sharedPreferencesUtil.getIntValue("callmode_count", -1);
                if (state == 2)
                    mFuncList.add(new FuncTalkMode(MSG_CLICK_TALK_MODE, mDeviceBean.getDevId()));
            } else {
                mFuncList.add(new FuncTocoDeviceVolumeSetting(MSG_CLICK_TOCO_DEVICE_VOLUME, mMQTTCamera));
            }

            mFuncList.add(new FuncAntiFlickerSetting(mMQTTCamera, MSG_CLICK_ANTI_FLICKER));
            mFuncList.add(new FuncCalibrate(mMQTTCamera));
            mFuncList.add(new FuncElectricLock(mMQTTCamera));

        }

    }

    private void initCommonFuncList() {
        // Cleared first because this runs again on every getListShowData call and after some
        // notifications; without it, rows would be duplicated.
        mShowData.clear();
        mShowData.add(new SpaceItem());

        for (ICameraFunc cameraFunc : mFuncList) {
            if (cameraFunc.isSupport()) {
                List<IDisplayableItem> list = cameraFunc.getDisplayableItemClassType(mContext);
                mShowData.addAll(list);
            }
        }
        // Must run after all rows are appended so that first and last refer to the final list.
        analysisItems();
    }

    /**
     * 解析列表 分布  起始/结束布局
     * NormaItem
     */
    private void analysisItems() {
        // 从所有列表中提取 NormaItem
        List<NormaItem> listenerItems = new ArrayList<>();
        for (IDisplayableItem item : mShowData) {
            if (item instanceof NormaItem) {
                listenerItems.add((NormaItem) item);
            }
        }

        // With three NormaItems the first becomes START and the third END, and the middle one
        // keeps its current locate. With one NormaItem it becomes SINGLE. With none, nothing
        // changes.
        int size = listenerItems.size();
        if (size == 0) {
            return;
        } else if (size == 1) {
            // 当只有一项的时候
            NormaItem singleItem = listenerItems.get(0);
            singleItem.setLocate(NormaItem.LOCATE.SINGLE);
        } else {
            NormaItem first = listenerItems.get(0);
            NormaItem last = listenerItems.get(listenerItems.size() - 1);
            first.setLocate(NormaItem.LOCATE.START);
            last.setLocate(NormaItem.LOCATE.END);
        }


    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initCommonFuncList();
        return mShowData;
    }

    @Override
    public ICameraFunc getCameraFuncById(String id) {
        // Exact id match only; returns null when no function has the id.
        for (ICameraFunc cameraFunc : mFuncList) {
            if (cameraFunc.getId().equals(id)) {
                return cameraFunc;
            }
        }
        return null;
    }

    private void updateShowData(String id, Object[] values) {
        boolean isChange = false;

        for (IDisplayableItem item : mShowData) {
            if (id.equals(item.getId())) {
                isChange = item.updateValues(values);
                break;
            }
        }

        if (isChange) {
            mHandler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGED);
        }
    }


    //////////////////////////////////////////////////////////////
    // 维护参数与对象
    //////////////////////////////////////////////////////////////
    @Override
    public String getDevId() {
        // Returns null when there is no device bean.
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }


    @Override
    public void startCalibrate() {
        // Without a camera the request is dropped and no CALIBRATION notification follows.
        if (mMQTTCamera != null) {
            mMQTTCamera.startCalibrate();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        super.onEventMainThread(data);
        // Status 1 means success and 2 means failure; any other status is ignored by every case
        // below.
        int status = data.getStatus();
        switch (data.getAction()) {

            case IR_NIGHT_VISION_MODE:
                // Night vision rebuilds the rows before it reports either result.
                initCommonFuncList();
                if (status == 1) {
                    resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
                } else if (status == 2) {
                    // The error message is taken by casting the notification object to String,
                    // which throws if it holds another type.
                    resultError(MSG_NOTIFY_OPERATE_FAIL, data.getErrorCode(), (String) data.getObj());
                }
                break;
            case FRAME_DIRECTION:
            case WATERMARK:
            case WDR:
            case LLL_FULL_COLOR:
            case INDICATOR_LIGHT:
            case SLEEP:
                if (status == 1) {
                    resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
                } else if (status == 2) {
                    // For these settings the rows are rebuilt only on failure; on success the
                    // current rows are kept.
                    initCommonFuncList();
                    resultError(MSG_NOTIFY_OPERATE_FAIL, data.getErrorCode(), (String) data.getObj());
                }
                break;
            case CALIBRATION:
                // Calibration reports its result without rebuilding the rows.
                if (status == 1) {
                    resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
                } else if (status == 2) {
                    resultError(MSG_NOTIFY_OPERATE_FAIL, data.getErrorCode(), (String) data.getObj());
                }
                break;

            default:
                break;
        }
    }
}
