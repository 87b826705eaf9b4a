/*
 * Holds a start and end time for the motion-detection schedule and shows them as two titled rows.
 * A tap on either row posts a dedicated message carrying the row id, and the picked time comes
 * back through updateTime. executeDps checks both times and writes them to the camera as one
 * "HH:mm|HH:mm" string. Each hour and minute starts at -1, meaning unset.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

public class FuncBaseMotionMonitorTimePiece extends DpFunc {

    /**
     * -1 marks an unset field; getShowTime, getDpsTime and executeDps all test for it.
     */
    private int mStartTimeHour = -1;
    private int mStartTimeMinute = -1;
    private int mEndTimeHour = -1;
    private int mEndTimeMinute = -1;

    /**
     * 起始时刻晚于结束时刻错误
     */
    public static final int ERROR_TIME_ILLEGAL = -2;

    /**
     * 未设置起始时刻或结束时刻错误
     */
    public static final int ERROR_SEGMENT_FAULT = -1;

    /**
     * Values below this get a leading zero in getTimeString.
     */
    private static final int JUDGEMENT_OF_NUM = 10;

    /**
     * Message codes posted when the start row or the end row is tapped.
     */
    private int mMsgStartClick = -1;
    private int mMsgEndClick = -1;

    /**
     * Row ids used both when building the rows and when routing taps and updateTime calls.
     */
    private static final String ID_START_ITEM = "id_start_item";
    private static final String ID_END_ITEM = "id_end_item";


    public FuncBaseMotionMonitorTimePiece(ITuyaMqttCameraDeviceManager manager, int msgStartClick, int msgEndClick) {
        super(manager);
        this.mMsgStartClick = msgStartClick;
        this.mMsgEndClick = msgEndClick;
    }

    /**
     * Ids other than the two row ids are ignored, leaving both times unchanged.
     */
    public void updateTime(String id, int hour, int minute) {
        if (ID_START_ITEM.equals(id)) {
            setStartTime(hour, minute);
        } else if (ID_END_ITEM.equals(id)) {
            setEndTime(hour, minute);
        }
    }

    public void setStartTime(String time) {
        // Expects "H:m" text, so "7:05" sets hour 7 and minute 5. Text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] split = time.split(":");
        mStartTimeHour = Integer.parseInt(split[0]);
        mStartTimeMinute = Integer.parseInt(split[1]);
    }

    public void setStartTime(int startTimeHour, int startTimeMinute) {
        mStartTimeHour = startTimeHour;
        mStartTimeMinute = startTimeMinute;
    }

    public void setEndTime(int endTimeHour, int endTimeMinute) {
        mEndTimeHour = endTimeHour;
        mEndTimeMinute = endTimeMinute;
    }

    public String getShowStartTime() {
        return getShowTime(mStartTimeHour, mStartTimeMinute);
    }

    public String getDpsStartTime() {
        return getDpsTime(mStartTimeHour, mStartTimeMinute);
    }

    private String getShowTime(int hour, int minute) {
        StringBuilder stringBuilder = new StringBuilder();
        // An unset hour or minute yields an empty string. The hour is not padded, so hour 9 and
        // minute 5 show as "9:05".
        if (!(hour == -1 || minute == -1)) {
            stringBuilder.append(hour)
                    .append(":")
                    .append(getTimeString(minute));
        }
        return stringBuilder.toString();
    }

    private String getDpsTime(int hour, int minute) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!(hour == -1 || minute == -1)) {
            // Both parts are padded, so hour 9 and minute 5 become "09:05", the form sent to the
            // camera.
            stringBuilder.append(getTimeString(hour))
                    .append(":")
                    .append(getTimeString(minute));
        }
        return stringBuilder.toString();
    }

    public String getEndTime() {
        return getShowTime(mEndTimeHour, mEndTimeMinute);
    }

    public void setEndTime(String time) {
        String[] split = time.split(":");
        mEndTimeHour = Integer.parseInt(split[0]);
        mEndTimeMinute = Integer.parseInt(split[1]);
    }

    private String getTimeString(int timeNumber) {
        StringBuilder builder = new StringBuilder();
        // Pads only one-digit values: 5 becomes "05", while 12 stays "12".
        if (timeNumber < JUDGEMENT_OF_NUM) {
            builder.append(0);
        }
        builder.append(timeNumber);
        return builder.toString();
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        // Returns 0, so getId yields "0" for this function.
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorTimePiece();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Builds four rows in this order: start title, start time row, end title, end time row.
        // The time rows show empty text until a time is set.
        items.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_motion_mode_schedule_ontext)));
        items.add(DelegateUtil.generateCheckClickItem(ID_START_ITEM, context.getString(R.string.ipc_motion_mode_schedule_on),
                getShowStartTime(), NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        items.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_motion_mode_schedule_offtext)));
        items.add(DelegateUtil.generateCheckClickItem(ID_END_ITEM, context.getString(R.string.ipc_motion_mode_schedule_off),
                getEndTime(), NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOn, Handler operateCallBackHandler) {
        if (ID_END_ITEM.equals(id)) {
            operateCallBackHandler.sendMessage(MessageFactory.create(mMsgEndClick, id));
        } else if (ID_START_ITEM.equals(id)) {
            operateCallBackHandler.sendMessage(MessageFactory.create(mMsgStartClick, id));
        }
    }

    public int executeDps() {
        // Any unset part returns ERROR_SEGMENT_FAULT before anything is sent to the camera.
        if (mStartTimeHour == -1 || mStartTimeMinute == -1 || mEndTimeHour == -1 || mEndTimeMinute == -1) {
            return ERROR_SEGMENT_FAULT;
        }
        // The end must be strictly later on the same day: a start of 17:30 with an end of 17:30 or
        // 08:00 returns ERROR_TIME_ILLEGAL.
        if (mEndTimeHour < mStartTimeHour) {
            return ERROR_TIME_ILLEGAL;
        } else if (mEndTimeHour == mStartTimeHour && mEndTimeMinute <= mStartTimeMinute) {
            return ERROR_TIME_ILLEGAL;
        }
        // Reached only with valid times. A start of 08:05 and an end of 17:30 are sent as
        // "08:05|17:30", and 0 is returned.
        mITuyaSmartCamera.setMotionMonitorAllTime(true);
        mITuyaSmartCamera.setMotionMonitorTimePiece(getDpsStartTime() + "|" + getDpsTime(mEndTimeHour, mEndTimeMinute));
        return 0;
    }

    @Override
    Object getCurrentValue() {
        // Returns the camera's stored schedule value; the time fields above are not filled from it
        // here.
        return mITuyaSmartCamera.getMotionMonitorTimePieceValue();
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }
}
