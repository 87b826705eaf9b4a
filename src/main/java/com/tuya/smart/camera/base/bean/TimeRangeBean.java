/*
 * Holds the start and end of one recorded span as ints, with plain accessors and no check that the
 * end comes after the start.
 */
package com.tuya.smart.camera.base.bean;

/**
 * 一段录像的起止时间 (秒)
 */
public class TimeRangeBean {

    private int startTime;
    private int endTime;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
