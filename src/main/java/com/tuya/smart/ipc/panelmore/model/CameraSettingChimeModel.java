/*
 * Drives a chime and door-bell ring settings screen made of six camera functions: chime type, ring
 * setting, ring sounds, chime time, ring volume and ring removal. The function list is built on
 * every getListShowData call rather than in the constructor, so each function is created with the
 * ring state current at that moment. onOperate and onOpreateProgressChanged find no function until
 * getListShowData has run once. Volume, chime-time and ring-existence values are read from and
 * written to the camera, and their change notifications become empty handler messages.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncBellChime;
import com.tuya.smart.ipc.panelmore.func.FuncChimeTime;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingRemove;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingSetting;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingSounds;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingVolume;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingChimeModel extends BasePanelMoreModel implements ICameraSettingChime {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();
    private int mProgress;
    public CameraSettingChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncBellChime(mMQTTCamera, 1226));
        // Five of the six functions receive isRing(), which reads the camera state again for each
        // constructor call.
        mFuncList.add(new FuncDoorBellRingSetting(mMQTTCamera, 1221, isRing()));
        mFuncList.add(new FuncDoorBellRingSounds(mMQTTCamera, 1222, isRing()));
        mFuncList.add(new FuncChimeTime(mMQTTCamera, isRing()));
        mFuncList.add(new FuncDoorBellRingVolume(mMQTTCamera, isRing()));
        mFuncList.add(new FuncDoorBellRingRemove(mMQTTCamera, 10004, isRing()));
    }

    private void initList() {
        mData.clear();
        // The functions are discarded and recreated so that ring-state changes since the last
        // build are picked up.
        mFuncList.clear();
        initAllFuncList();
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    /**
     * True only when the ring status is the string "1" and the chime value equals the DIGITAL
     * mode's dp value; a null status gives false.
     */
    private boolean isRing() {
        String ringStatus = (String) mMQTTCamera.getDoorBellRingStatus();
        boolean isSupportDigital = ChimeMode.DIGITAL.getDpValue().equals(mMQTTCamera.getChimeValue());
        boolean hasRing = "1".equals(ringStatus);
        return hasRing && isSupportDigital;
    }

    @Override
    public int getVolumeProgress() {
        // Holds the last value stored by onOpreateProgressChanged, which is 0 before any seek.
        return mProgress;
    }

    @Override
    public void controlRingVolume(int progress) {
        if (mMQTTCamera != null) {
            mMQTTCamera.setDoorBellRingVolume(progress);
        }
    }

    @Override
    public int getRuntimeValue() {
        // With no camera, or with no chime-time support, the fixed fallback 5 is returned instead.
        if (mMQTTCamera != null && mMQTTCamera.isSupportChimeTime()) {
            return (Integer) mMQTTCamera.getChimeTimeValue();
        }
        return 5;
    }

    @Override
    public void setRuntimeValue(int value) {
        // Writes are ignored under the same conditions that make getRuntimeValue return 5.
        if (mMQTTCamera != null && mMQTTCamera.isSupportChimeTime()) {
            mMQTTCamera.setChimeTimeValue(value);
        }
    }

    @Override
    public void removeRing(DoorBellRingMode ringMode) {
        mMQTTCamera.setDoorBellRingExistStatus(ringMode);
    }

    @Override
    public String getDevId() {
        // Returns null when no device bean is loaded.
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(funcId) || funcId.startsWith(func.getId())) {
                func.onOperate(funcId, operateType, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOpreateProgressChanged(String funcId, int progress) {
        for (ICameraFunc func : mFuncList) {
            // Only exact ids match here, with no prefix rule and no break, so every function with
            // that id receives a SEEK.
            if (func.getId().equals(funcId)) {
                // Stored before the call, so anything that reads getVolumeProgress during the SEEK
                // sees the new value.
                mProgress = progress;
                func.onOperate(funcId, ICameraFunc.OPERATE_TYPE.SEEK, false, mHandler);
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraEvent) {
        super.onEventMainThread(cameraEvent);
        switch (cameraEvent.getAction()) {
            case DOOE_BELL_RING_EXIST_STATUS:
                mHandler.sendEmptyMessage(10001);
                // falls through: the volume message is sent as well
            case DOOR_BELL_RING_VOLUME:
                mHandler.sendEmptyMessage(10003);
                break;
            case CHIME_TIME_SIGNAL:
                mHandler.sendEmptyMessage(10008);
                break;
            default:
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }
}
