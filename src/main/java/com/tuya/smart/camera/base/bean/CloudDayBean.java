/*
 * Holds the two bounds of one day as plain fields with getters and setters; both are 0 until their
 * setters run, and no check ties the start to the end.
 */
package com.tuya.smart.camera.base.bean;

/**
 * 云存储中有录像的一天: 当天起止时间 (秒)
 */
public class CloudDayBean {

    private long currentStartDayTime;
    private long currentDayEndTime;

    public long getCurrentStartDayTime() {
        return currentStartDayTime;
    }

    public void setCurrentStartDayTime(long currentStartDayTime) {
        this.currentStartDayTime = currentStartDayTime;
    }

    public long getCurrentDayEndTime() {
        return currentDayEndTime;
    }

    public void setCurrentDayEndTime(long currentDayEndTime) {
        this.currentDayEndTime = currentDayEndTime;
    }
}
