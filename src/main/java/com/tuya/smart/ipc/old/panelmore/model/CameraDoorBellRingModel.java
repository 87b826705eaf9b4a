/*
 * Builds the doorbell ring settings list from three funcs (ring sounds, volume and remove) and
 * routes UI operations to them by id. The add, remove, sound and volume methods write to the
 * camera directly and skip the call when it is null. Device notifications for ring existence,
 * sound selection and volume become handler messages 10001, 10002 and 10003.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingRemove;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingSounds;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingVolume;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class CameraDoorBellRingModel extends BasePanelMoreModel implements ICameraDoorBellRingModel {

    /**
     * The same list instance is cleared and refilled on each getListShowData call, so a caller
     * holding it sees its contents replaced.
     */
    private List<IDisplayableItem> mShowData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    /**
     * This is stored before the matching func's onOperate runs, so getVolumeProgress returns the
     * new value during that call.
     */
    private int mProgress;

    public CameraDoorBellRingModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {

        //铃声选择
        mAllFuncList.add(new FuncDoorBellRingSounds(mMQTTCamera));
        //设置音量
        mAllFuncList.add(new FuncDoorBellRingVolume(mMQTTCamera));
        //删除门铃
        mAllFuncList.add(new FuncDoorBellRingRemove(10004, mMQTTCamera));
    }

    @Override
    public int getRingExistStatus() {
        // The status must be a String holding an integer: a non-String throws ClassCastException,
        // and text such as "abc" throws NumberFormatException.
        return Integer.parseInt((String)mMQTTCamera.getDoorBellRingStatus());
    }

    //显示的内容
    private void showData() {
        mShowData.clear();

        // Items follow list order (sounds, then volume, then remove), and an unsupported func adds
        // nothing.
        for (ICameraFunc executor : mAllFuncList) {
            if (executor.isSupport()) {
                mShowData.addAll(executor.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        showData();
        return mShowData;
    }

    @Override
    public void addRing(DoorBellRingMode mode) {
        if (mMQTTCamera != null) {
            // addRing and removeRing make the same call, so the mode argument alone decides the
            // result.
            mMQTTCamera.setDoorBellRingExistStatus(mode);
        }
    }

    @Override
    public void removeRing(DoorBellRingMode mode) {
        if (mMQTTCamera != null) {
            mMQTTCamera.setDoorBellRingExistStatus(mode);
        }
    }


    @Override
    public void choiceRingSongs(DoorBellRingSoundsMode mode) {
        if (mMQTTCamera != null) {
            mMQTTCamera.setDoorBellRingSounds(mode);
        }
    }

    @Override
    public void controlRingVolume(int progress) {
        if (mMQTTCamera != null) {
            mMQTTCamera.setDoorBellRingVolume(progress);
        }
    }


    @Override
    public int getVolumeProgress() {

        return mProgress;
    }

    @Override
    public void onOpreateProgressChanged(String funcId, int value) {
        // The loop does not stop at the first match, so every func with an equal id receives SEEK
        // with isOpen false.
        for (ICameraFunc executor : mAllFuncList) {
            if (executor.getId().equals(funcId)) {
                mProgress = value;
                executor.onOperate(funcId, ICameraFunc.OPERATE_TYPE.SEEK, false, mHandler);
            }
        }
    }

    @Override
    public void onOperateCheck(String funcId, boolean isChecked) {
        for (ICameraFunc executor : mAllFuncList) {
            // A prefix also matches, so an item id built as a func id plus a suffix (for example
            // "X" and "X_2") still reaches func "X".
            if (executor.getId().equals(funcId) || funcId.startsWith(executor.getId())) {
                executor.onOperate(funcId, ICameraFunc.OPERATE_TYPE.CHECK, false, mHandler);
            }
        }
    }

    @Override
    public void onOperateClick(String funcId) {
        for (ICameraFunc executor : mAllFuncList) {
            if (executor.getId().equals(funcId)) {
                executor.onOperate(funcId, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        // Each notification only signals the handler with a fixed code and carries none of the
        // event's data.
        if (CameraNotifyModel.ACTION.DOOE_BELL_RING_EXIST_STATUS == cameraNotifyModel.getAction()) {
            mHandler.sendEmptyMessage(10001);
        } else if (CameraNotifyModel.ACTION.DOOR_BELL_RING_SOUNDS_SELECT == cameraNotifyModel.getAction()) {
            mHandler.sendEmptyMessage(10002);
        } else if (CameraNotifyModel.ACTION.DOOR_BELL_RING_VOLUME == cameraNotifyModel.getAction()) {
            mHandler.sendEmptyMessage(10003);
        }
    }
}
