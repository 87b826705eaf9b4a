/*
 * Backs the screen for the times when motion alarms are active, using two camera capabilities: an
 * all-day switch and a time-piece schedule string. Each getter and setter first checks that the
 * camera exists and supports the matching capability; otherwise a getter returns false or null and
 * a setter does nothing. Notifications are handled only when their hash code equals this model's
 * identity hash. A MOTION_MONITOR result becomes a success, failure or 1203 message for the
 * handler.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

public class CameraLocalAlarmOpenTimeModel extends BasePanelMoreModel implements ICameraAlarmOpenTimeModel {

    /**
     * Sent only for the TIME_PIECE result of a notification addressed to this model.
     */
    public static final int MSG_SET_TIME_PIECE_SUC = 10001;
    public static final int MSG_SET_TIME_PIECE_FAIL = 10002;

    public CameraLocalAlarmOpenTimeModel(Context context, String devId, SafeHandler safeHandler) {
        super(context, devId, safeHandler);
    }

    @Override
    public boolean isMotionAllTimeOpen() {
        // Returns false both when there is no camera and when the all-day capability is
        // unsupported.
        if (mMQTTCamera == null ||
                !mMQTTCamera.isSupportMotionMonitorAllTimeOpen()) {
            return false;
        }
        return mMQTTCamera.isMotionMonitorAllTimeOpen();
    }


    @Override
    public boolean isSupportDp114() {
        // Under the name isSupportDp114 this reports the time-piece capability, and isSupportDp135
        // below reports the all-day capability.
        return mMQTTCamera != null && mMQTTCamera.isSupportMotionMonitorTimePiece();
    }

    @Override
    public boolean isSupportDp135() {
        return mMQTTCamera != null && mMQTTCamera.isSupportMotionMonitorAllTimeOpen();
    }

    @Override
    public String getMotionMonitorTimePieceValue() {
        if (mMQTTCamera == null ||
                !mMQTTCamera.isSupportMotionMonitorTimePiece()) {
            return null;
        }
        return mMQTTCamera.getMotionMonitorTimePieceValue();
    }

    @Override
    public void setMotionAlarmModelAll(boolean isAllDay) {
        if (mMQTTCamera == null ||
                !mMQTTCamera.isSupportMotionMonitorAllTimeOpen()) {
            return;
        }
        mMQTTCamera.setMotionMonitorAllTime(isAllDay);
    }

    @Override
    public void setMotionMonitorTimePieceValue(String value) {
        if (mMQTTCamera == null ||
                !mMQTTCamera.isSupportMotionMonitorTimePiece()) {
            return;
        }
        mMQTTCamera.setMotionMonitorTimePiece(value);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel data) {
        super.onEventMainThread(data);
        // Results tagged with another object's identity hash are ignored, so this model reacts
        // only to results tagged with its own.
        if (data.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (data.getAction()) {
            case MOTION_MONITOR:
                if (CameraNotifyModel.SUB_ACTION.TIME_PIECE == data.getSubAction()) {
                    // Status 1 gives the success message, and any other status, not just 2, gives
                    // the failure message.
                    if (data.getStatus() == 1) {
                        mHandler.sendEmptyMessage(MSG_SET_TIME_PIECE_SUC);
                    } else {
                        mHandler.sendEmptyMessage(MSG_SET_TIME_PIECE_FAIL);
                    }
                } else {
                    // Every other sub-action of MOTION_MONITOR sends the empty message 1203
                    // whatever its status.
                    mHandler.sendEmptyMessage(1203);
                }
                break;
        }
    }


}
