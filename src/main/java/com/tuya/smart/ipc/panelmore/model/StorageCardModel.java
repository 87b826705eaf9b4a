/*
 * Builds the storage and recording settings list for a camera and turns SD card and recording
 * replies into handler messages. Five functions are registered in display order: storage, record
 * switch, record mode, alarm timer and format. getListShowData rebuilds rows from the supported
 * ones. Clicks and switches reach a function only on an exact id match, while checks also accept a
 * funcId that begins with a function's id. The request methods ask the camera for SD status,
 * storage, format progress or a format, and the answers come back later through onEventMainThread
 * as handler messages.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncRecordAlarmTimer;
import com.tuya.smart.ipc.panelmore.func.FuncRecordModel;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardFormat;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardRecordSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardStorage;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

/**
 * <p>
 * 录像设置 与 SD 换在同级列表
 * </p>
 */

public class StorageCardModel extends BasePanelMoreModel implements IStorageCardModel {

    /**
     * Result codes for native recording, unmount, format and SD presence; MSG_OPERATE_SUCC and
     * MSG_OPERATE_FAIL match the values used by the other models.
     */
    public static final int MSG_MOTION_MONITOR_RECORD_SUCC = 111;
    public static final int MSG_MOTION_MONITOR_RECORD_FAIL = 112;

    public static final int MSG_UMOUNT_SUCC = 113;
    public static final int MSG_UMOUNT_FAIL = 114;

    public static final int MSG_FORMAT_SUCC = 115;
    public static final int MSG_FORMAT_FAIL = 116;

    public static final int MSG_SDCARD_IS_NONE = 117;

    /**
     * Handed to the record mode and alarm timer function objects when they are built.
     */
    public static final int MSG_RECORD_MODE = 118;
    public static final int MSG_ALARM_TIMER = 119;
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;


    /**
     * Cleared and refilled on each getListShowData call, so the same list instance is always
     * returned.
     */
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    public StorageCardModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initData();
    }

    /**
     * Registration order is the order rows appear in the list.
     */
    private void initData() {
        mAllFuncList.add(new FuncSDCardStorage(mMQTTCamera));
        mAllFuncList.add(new FuncSDCardRecordSwitch(mMQTTCamera));
        mAllFuncList.add(new FuncRecordModel(MSG_RECORD_MODE,mMQTTCamera));
        mAllFuncList.add(new FuncRecordAlarmTimer(MSG_ALARM_TIMER,mMQTTCamera));
        mAllFuncList.add(new FuncSDCardFormat(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        for(ICameraFunc func:mAllFuncList){
            if(func.isSupport()){
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public boolean isSDCardRecordSwitch() {
        return mMQTTCamera.isSDCardRecordSwitch();
    }


    /**
     * Returns nothing: the answer arrives later as an SDCARD_STATUS notification and is sent as
     * message 2061; an unsupported camera gets no request.
     */
    @Override
    public void isExistSDCard() {
        if (mMQTTCamera.isSupportSDcardStatus()) {
            mMQTTCamera.requestSDStatus();
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }
    /**
     * 单击事件
     */
    @Override
    public void onOperateClick(String funcId) {
        // A click carries no checked state, so false is passed; only an exact id match is
        // accepted.
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(funcId)) {
                func.onOperate(funcId, ICameraFunc.OPERATE_TYPE.CLICK, false,mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateSwitch(String funcId,boolean isChecked) {
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(funcId)) {
                func.onOperate(funcId, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked,mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateCheck(String funcId,boolean isChecked) {
        for (ICameraFunc func : mAllFuncList) {
            // Unlike click and switch, a check also matches a funcId that starts with a function's
            // id, so ids with a suffix reach their base function.
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, ICameraFunc.OPERATE_TYPE.CHECK, isChecked,mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel result) {
        super.onEventMainThread(result);
        switch (result.getAction()) {
            case MOTION_MONITOR://移动侦测
                // Only the RECORD_NATIVE sub-action is handled; on failure the object is cast to
                // String, so it must be a String or null.
                if (result.getSubAction() == CameraNotifyModel.SUB_ACTION.RECORD_NATIVE) {
                    if (result.getStatus() == 1) {
                        resultSuccess(MSG_MOTION_MONITOR_RECORD_SUCC,null);
                    } else {
                        resultError(MSG_MOTION_MONITOR_RECORD_FAIL,result.getErrorCode(), (String) result.getObj());
                    }
                }
                break;
            case SDCARD://SD卡
                sdcardEventDeal(result);
                break;
            case RECORD_MODEL:// 录像模式
            case SDCARD_RECORD_SWITCH:// SD卡录像开关
                // Message 1203 is sent first for both actions, whatever the status, followed by
                // success or failure.
                mHandler.sendEmptyMessage(1203);
                if (result.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
        }
    }

    private void sdcardEventDeal(CameraNotifyModel result) {
        switch (result.getSubAction()) {
            case UMOUNT:// 卸载
                if (result.getStatus() == 1) {
                    resultSuccess(MSG_UMOUNT_SUCC,null);
                } else {
                    resultError(MSG_UMOUNT_FAIL,result.getErrorCode(), (String) result.getObj());
                }
                break;
            case FORMAT:// 格式化
                // In each sub-action below, status 1 is success, sent with 0, and status 2 is
                // failure, sent with 1; any other status sends nothing.
                switch (result.getStatus()) {
                    case 1:
                        // A format success carries no object; a failure carries the error text.
                        mHandler.sendMessage(MessageFactory.createMessage(2063,0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.createMessage(2063,1,result.getErrorMsg()));
                        break;
                }
                break;
            case PROGRESS:// 获取当前格式化进度
                switch (result.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.createMessage(2062
                                ,0,result.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.createMessage(2062
                                ,1,result.getErrorMsg()));
                        break;
                }
                break;
            case REQUEST_STORAGE:// 获取当前SD存储
                switch (result.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.createMessage(2060,0,result.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.createMessage(2060,1,result.getErrorMsg()));
                        break;
                }
                break;
            case SDCARD_STATUS:// 获取当前SD状态
                switch (result.getStatus()) {
                    case 1:
                        // For SD status, both outcomes carry the result object, not the error
                        // text.
                        mHandler.sendMessage(MessageFactory.createMessage(2061,0,result.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.createMessage(2061,1,result.getObj()));
                        break;
                }
                break;
        }
    }

    @Override
    public void requestSDFormatPercent() {
        // Each request is skipped without any message when no camera object exists.
        if (mMQTTCamera != null) {
            mMQTTCamera.requestFormatStatus();
        }
    }

    @Override
    public void requestSDStorage() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestSDStorage();
        }
    }

    /**
     * 格式化 SD卡
     */
    @Override
    public void formatSDCard() {
        if (mMQTTCamera != null) {
            mMQTTCamera.formatSdcard();
        }
    }

    @Override
    public String getDevId() {
        if (null != mDeviceBean) {
            return mDeviceBean.getDevId();
        } else {
            return null;
        }
    }

}
