/*
 * Builds the alarm settings list for a camera and routes user actions and device replies between
 * that list and the handler. The constructor registers a fixed, ordered set of function objects
 * that all wrap the camera object inherited from the base model. getListShowData rebuilds the
 * displayable rows from the functions that report support, in registration order. onOperate hands
 * a row action to the first function whose id matches. onEventMainThread turns camera
 * notifications addressed to this instance into handler messages for success, failure or a list
 * reload, while the support and state queries read straight from the camera object.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncAlarmInterVal;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSoundCheck;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSoundSensitivity;
import com.tuya.smart.ipc.panelmore.func.FuncCrySoundSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncDesignatedScreenswitch;
import com.tuya.smart.ipc.panelmore.func.FuncHumanFliter;
import com.tuya.smart.ipc.panelmore.func.FuncLocalOpenTime;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorOpenTime;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorSensitivity;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncMotionTracking;
import com.tuya.smart.ipc.panelmore.func.FuncPetFliter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警
 * 包含:
 * --移动侦测开关 {@link FuncMotionMonitorSwitch}
 * ----移动侦测灵敏度 {@link FuncMotionMonitorSensitivity}
 * ----移动侦测指定区域开关  {@link FuncDesignatedScreenswitch}
 * ----移动侦测追踪
 * ----移动侦测过滤-人型
 * ----移动侦测过滤-宠物
 * ----声音检测开关 {@link FuncBaseSoundCheck}
 * ----声音检测灵敏度{@link FuncBaseSoundSensitivity}
 * --算法类声音检测(婴儿啼哭)
 * ----报警时间段配置 {@link FuncMotionMonitorOpenTime}
 * ----低电量后时间段配置 {@link FuncLocalOpenTime}
 * ----报警间隔时间 {@link FuncAlarmInterVal}
 * <p>
 */

public class MotionMonitorModel extends BasePanelMoreModel implements IMotionMonitorModel {


    /**
     * Handler message codes for results; MSG_UPDATE_LIST, MSG_OPERATE_SUCC and MSG_OPERATE_FAIL
     * share their values with the same-named codes in SoundCheckModel, and the last two also match
     * StorageCardModel.
     */
    public static final int MSG_MOTION_SCREEN_SETTING_SUCC = 1677;
    public static final int MSG_UPDATE_LIST = 1678;
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;


    /**
     * Navigation codes; the time piece, local open time and alarm interval codes are handed to
     * their function objects when the list of functions is built.
     */
    public static final int MSG_GOTO_TIME_PIECE_CONFIG = 1681;
    public static final int MSG_GOTO_SENSITIVITY = 1682;
    public static final int MSG_DESIGNATED_SCREEN_SETTING = 1683;
    public static final int MSG_GOTO_LOCAL_OPEN_TIME = 1684;
    public static final int MSG_GOTO_ALARM_INTERVAL = 1685;

    /**
     * Built once in the constructor; its order fixes both the order of rows and which function
     * wins a match in onOperate.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    /**
     * One reused list: getListShowData clears and refills it on every call, so a caller keeping
     * the returned reference sees it change on the next call.
     */
    private List<IDisplayableItem> mData = new ArrayList<>();


    public MotionMonitorModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // Runs after the base constructor because every function object is built around
        // mMQTTCamera from the base model.
        initAllFuncList();
    }


    private void initAllFuncList() {
        mFuncList.add(new FuncMotionMonitorSwitch(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorSensitivity(mMQTTCamera));
        mFuncList.add(new FuncDesignatedScreenswitch(mMQTTCamera));
        mFuncList.add(new FuncMotionTracking(mMQTTCamera));
        mFuncList.add(new FuncHumanFliter(mMQTTCamera));
        mFuncList.add(new FuncPetFliter(mMQTTCamera));
        mFuncList.add(new FuncBaseSoundCheck(mMQTTCamera));
        mFuncList.add(new FuncBaseSoundSensitivity(1218, mMQTTCamera));
        mFuncList.add(new FuncCrySoundSwitch(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorOpenTime(mMQTTCamera, MSG_GOTO_TIME_PIECE_CONFIG));
        mFuncList.add(new FuncLocalOpenTime(MSG_GOTO_LOCAL_OPEN_TIME, mMQTTCamera));
        mFuncList.add(new FuncAlarmInterVal(MSG_GOTO_ALARM_INTERVAL, mMQTTCamera));
    }

    /**
     * Each supported function may add several rows at once; unsupported ones add none, so the list
     * is empty when the camera supports none of them.
     */
    private void initList() {
        mData.clear();
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public String getDevId() {
        // Returns null while no device bean is loaded, so callers must handle a missing id.
        if (null != mDeviceBean) {
            return mDeviceBean.getDevId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isSupportMotionMonitor() {
        return mMQTTCamera.isSupportMotionMonitor();
    }

    @Override
    public boolean isMotionMonitorOpen() {
        return mMQTTCamera.isMotionMonitorOpen();
    }

    @Override
    public boolean isSupportSoundCheck() {
        return mMQTTCamera.isSupportSoundCheck();
    }

    @Override
    public boolean isSoundOpen() {
        return mMQTTCamera.isSoundCheckOpen();
    }

    /**
     * 是否支持移动侦测指定屏幕开关
     */
    @Override
    public boolean isSupportMotionScreen() {
        return mMQTTCamera.isSupportMotionDesignateScreenSwitch();
    }

    @Override
    public boolean isMotionScreenOpen() {
        return mMQTTCamera.getMotionDesignateScreenSwitch();
    }

    /**
     * 是否已设置指定区域
     * 不支持指定区域设置时返回 true
     */
    @Override
    public boolean getScreenNapShot() {
        // Only checks that the stored setting text is non-empty; the JSON is not parsed, so any
        // non-empty text counts as an area being set.
        if (mMQTTCamera.isSupportMotionDesignateScreenSetting()) {
            String jsonString = (String) mMQTTCamera.getMotionDesignateScreenSetting();
            return !TextUtils.isEmpty(jsonString);
        }
        return true;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        //遍历所有的FUNCTION
        for (ICameraFunc func : mFuncList) {
            // A funcId matches on equality or when it starts with a function's id, so a row id
            // built from a function id plus a suffix still reaches that function; the first match
            // in list order wins, no match does nothing, and funcId must not be null or startsWith
            // throws.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, type, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel result) {
        super.onEventMainThread(result);
        // Handles only notifications tagged with this instance's identity hash, after the base
        // class has seen them, so replies meant for other models are ignored here.
        if (result.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (result.getAction()) {
            case MOTION_MONITOR://移动侦测 开关 指定屏幕
                // Status 1 means success; for the MOTION_SWITCH sub-action an extra
                // MSG_MOTION_SCREEN_SETTING_SUCC goes out before the success message.
                if (1 == result.getStatus()) {
                    if (CameraNotifyModel.SUB_ACTION.MOTION_SWITCH == result.getSubAction()) {
                        mHandler.sendEmptyMessage(MSG_MOTION_SCREEN_SETTING_SUCC);
                    }
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);

                } else {
                    // On failure the list reload follows the failure message; on success this
                    // action asks for no reload.
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
                break;
            case SOUND_SWITCH://声音检测 开关
            case MOTION_TRACKING://移动侦测 移动追踪
            case CRY_SOUND://声音检测 婴儿啼哭
            case PET_FILTER:// 移动侦测 宠物过滤
            case HUNAN_FILTER:// 移动侦测 人型过滤
                // For these actions the reload is sent first, whatever the status, and then
                // success or failure; actions not listed send nothing.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (1 == result.getStatus()) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }

                break;

        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Rebuilt on each call so the rows reflect the camera's support flags at that moment.
        initList();
        return mData;
    }
}
