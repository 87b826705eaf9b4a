/*
 * Model contract for motion alarm times: an all-day flag, a time-piece string, and support checks
 * for two dp ids.
 */
package com.tuya.smart.ipc.panelmore.model;

public interface ICameraAlarmOpenTimeModel extends IPanelMoreModel {

    boolean isMotionAllTimeOpen();

    boolean isSupportDp114();

    boolean isSupportDp135();

    String getMotionMonitorTimePieceValue();

    void setMotionAlarmModelAll(boolean isAllDay);

    void setMotionMonitorTimePieceValue(String value);
}
