/*
 * Builds the row list for a camera's storage card settings and turns card-related device
 * notifications into handler messages. Every supported feature among storage info, recording
 * switch, record mode and format contributes its rows, with no master switch gating the rest.
 * Clicks, switches and checks are routed to a feature by id. The request methods ask the camera
 * for card status, storage, format progress or a format, and notifications reaching
 * onEventMainThread are dispatched by action and sub-action.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncRecordModel;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardFormat;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardRecordSwitch;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardStorage;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

public class StorageCardModel extends BasePanelMoreModel implements IStorageCardModel {


    private List<IDisplayableItem> mData = new ArrayList<>();

    /**
     * Order of this list sets the order of rows on screen.
     */
    private List<ICameraFunc> mAllFuncList;

    public static final int MSG_UPDATE_LIST = 1678;

    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;

    /**
     * Result codes passed to resultSuccess and resultError for native recording outcomes.
     */
    public static final int MSG_MOTION_MONITOR_RECORD_SUCC = 111;
    public static final int MSG_MOTION_MONITOR_RECORD_FAIL = 112;

    /**
     * Result codes for unmount outcomes, likewise passed through resultSuccess and resultError.
     */
    public static final int MSG_UMOUNT_SUCC = 113;
    public static final int MSG_UMOUNT_FAIL = 114;

    public static final int MSG_FORMAT_SUCC = 115;
    public static final int MSG_FORMAT_FAIL = 116;
    public static final int MSG_SDCARD_IS_NONE = 117;


    public StorageCardModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);

        mAllFuncList = new ArrayList<>();

        initData();
    }


    private void initData() {
        mAllFuncList.add(new FuncSDCardStorage(mMQTTCamera));
        mAllFuncList.add(new FuncSDCardRecordSwitch(mMQTTCamera));
        mAllFuncList.add(new FuncRecordModel(mMQTTCamera));
        mAllFuncList.add(new FuncSDCardFormat(mMQTTCamera));
    }

    /**
     * Unlike the motion and sound models, no spacer is added and no feature hides the others.
     */
    private void initList() {

        mData.clear();

        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.isSupport()){
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
            }
        }


    }

    @Override
    public void isExistSDCard() {
        // When the camera does not report card status support, this call does nothing.
        if (mMQTTCamera.isSupportSDcardStatus()){
            mMQTTCamera.requestSDStatus();
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();

        return mData;
    }

    @Override
    public void onOperateClick(String click_id) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            // Only an exact id match counts here, and isChecked is always passed as false.
            if (iCameraFunc.getId().equals(click_id)){
                iCameraFunc.onOperate(click_id, ICameraFunc.OPERATE_TYPE.CLICK,false,mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateSwitch(String switch_id, boolean isChecked) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            // Exact id match only, unlike onOperateCheck.
            if (iCameraFunc.getId().equals(switch_id)){
                iCameraFunc.onOperate(switch_id, ICameraFunc.OPERATE_TYPE.SWITCH,isChecked,mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateCheck(String check_id, boolean isChecked) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            // Also accepts ids that start with a feature id, so a check id made of a feature id
            // plus a suffix reaches that feature.
            if (iCameraFunc.getId().equals(check_id)||check_id.startsWith(iCameraFunc.getId())){
                iCameraFunc.onOperate(check_id, ICameraFunc.OPERATE_TYPE.CHECK,isChecked,mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);

        switch (notifyModel.getAction()){

            case MOTION_MONITOR:

                // Only the RECORD_NATIVE sub-action is handled; other motion-monitor notifications
                // are ignored. On failure getObj must be a String or null, or the cast throws.
                if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.RECORD_NATIVE){

                    if (notifyModel.getStatus() == 1){
                        resultSuccess(MSG_MOTION_MONITOR_RECORD_SUCC,null);
                    }else{
                        resultError(MSG_MOTION_MONITOR_RECORD_FAIL,notifyModel.getErrorCode(), (String) notifyModel.getObj());
                    }

                }

                break;

            // RECORD_MODEL has no break and falls into the SDCARD_RECORD_SWITCH handling.
            case RECORD_MODEL:
                // 监听sdcard设置录制模式结果通知
            case SDCARD_RECORD_SWITCH:
                // 监听sdcard录制开关结果通知
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (notifyModel.getStatus() == 1){
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                }else{
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;



            case SDCARD:

                sdcardEventDeal(notifyModel);
                break;

        }
    }

    /**
     * Routes card notifications by sub-action; any sub-action not listed sends nothing.
     */
    private void sdcardEventDeal(CameraNotifyModel notifyModel) {

        switch (notifyModel.getSubAction()){

            case UMOUNT:
                if (notifyModel.getStatus() == 1){
                    resultSuccess(MSG_UMOUNT_SUCC,null);
                }else{
                    resultError(MSG_UMOUNT_FAIL,notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;

            case FORMAT:
                // Status 1 sends code 2063 with 0, status 2 sends 2063 with 1 and the error
                // message; any other status sends nothing.
                switch (notifyModel.getStatus()){

                    case 1:
                        mHandler.sendMessage(MessageFactory.create(2063,0));
                        break;

                    case 2:
                        mHandler.sendMessage(MessageFactory.create(2063,1,notifyModel.getErrorMsg()));
                        break;

                }
                break;

            case PROGRESS:
                // Same pattern with code 2062, except success carries getObj.
                switch (notifyModel.getStatus()){

                    case 1:
                        mHandler.sendMessage(MessageFactory.create(2062,0, notifyModel.getObj()));
                        break;

                    case 2:
                        mHandler.sendMessage(MessageFactory.create(2062,1,notifyModel.getErrorMsg()));
                        break;

                }
                break;

            case REQUEST_STORAGE:

                // Same pattern with code 2060; success carries getObj and failure the error
                // message.
                switch (notifyModel.getStatus()){

                    case 1:
                        mHandler.sendMessage(MessageFactory.create(2060,0, notifyModel.getObj()));
                        break;

                    case 2:
                        mHandler.sendMessage(MessageFactory.create(2060,1,notifyModel.getErrorMsg()));
                        break;

                }
                break;

            // Unlike the cases above, both outcomes carry getObj rather than an error message.
            case SDCARD_STATUS:
                if (notifyModel.getStatus() == 1){
                    mHandler.sendMessage(MessageFactory.create(2061,0,notifyModel.getObj()));
                } else if (notifyModel.getStatus() == 2){
                    mHandler.sendMessage(MessageFactory.create(2061,1,notifyModel.getObj()));
                }
                break;

        }

    }

    @Override
    public void requestSDFormatPercent() {
        // This and the next two requests do nothing when mMQTTCamera is null.
        if (mMQTTCamera != null){
            mMQTTCamera.requestFormatStatus();
        }
    }

    @Override
    public void requestSDStorage() {

        if (mMQTTCamera != null){
            mMQTTCamera.requestSDStorage();
        }

    }

    @Override
    public void formatSDCard() {
        if (mMQTTCamera != null){
            mMQTTCamera.formatSdcard();
        }
    }
}
