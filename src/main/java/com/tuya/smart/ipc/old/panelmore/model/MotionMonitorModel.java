/*
 * Builds the row list for a camera's motion monitoring settings and links the list with the camera
 * and a UI handler. Four feature objects are created once in the constructor. Each getListShowData
 * call rebuilds the rows from them: while monitoring is off only the switch's rows appear, and
 * while it is on every supported feature's rows appear. User operations go to the first matching
 * feature, and motion-monitor notifications become handler messages.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorOpenTime;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorSensitivity;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorSeparation;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorSwitch;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorModel extends BasePanelMoreModel implements IMotionMonitorModel {
    /**
     * Handler message codes; SoundCheckModel and StorageCardModel define the same values 1678 to
     * 1680.
     */
    public static final int MSG_UPDATE_LIST=1678;

    public static final int MSG_OPERATE_SUCC=1679;
    public static final int MSG_OPERATE_FAIL=1680;

    /**
     * Handed to the open-time feature at construction and not sent by this class itself.
     */
    public static final int MSG_GOTO_TIME_PIECE_CONFIG=1681;

    private List<ICameraFunc> mFuncList=new ArrayList<>();
    /**
     * Reused across calls: initList clears and refills it, so a list returned earlier changes on
     * the next getListShowData.
     */
    private List<IDisplayableItem> mData=new ArrayList<>();

    public MotionMonitorModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    /**
     * Order matters: initList treats index 0 as the on/off switch.
     */
    private void initAllFuncList() {
        mFuncList.add(new FuncMotionMonitorSwitch(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorOpenTime(mMQTTCamera,MSG_GOTO_TIME_PIECE_CONFIG));
        mFuncList.add(new FuncMotionMonitorSensitivity(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorSeparation(mMQTTCamera));
    }

    private void initList() {

        mData.clear();

        mData.add(new SpaceItem());

        // If the switch is unsupported, the list holds only the leading spacer.
        ICameraFunc motionSwitchFunc=mFuncList.get(0);

        if (motionSwitchFunc.isSupport()){

            if (mMQTTCamera.isMotionMonitorOpen()){
                for (ICameraFunc iCameraFunc : mFuncList) {
                    if (iCameraFunc.isSupport())
                        mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
                }
            }else{
                mData.addAll(motionSwitchFunc.getDisplayableItemClassType(mContext));
            }

        }

    }

    @Override
    public void onOperate(String operate_id, ICameraFunc.OPERATE_TYPE operate_type,boolean isChecked) {

        for (ICameraFunc iCameraFunc : mFuncList) {

            // A feature matches when its id equals operate_id or is a prefix of it, and the first
            // match in list order wins; operate_id must not be null, or startsWith throws.
            if (iCameraFunc.getId().equals(operate_id)||operate_id.startsWith(iCameraFunc.getId())){
                iCameraFunc.onOperate(operate_id,operate_type,isChecked,mHandler);
                break;
            }

        }

    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);

        switch (notifyModel.getAction()){

            case MOTION_MONITOR:
                // The refresh message is queued before the result, and any status other than 1
                // counts as failure.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (notifyModel.getStatus() == 1){
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                }else{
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
