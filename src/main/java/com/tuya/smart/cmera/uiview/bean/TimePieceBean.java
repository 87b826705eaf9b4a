package com.tuya.smart.cmera.uiview.bean;

/**
 * One recorded piece of a day: start and end in seconds since the epoch, and where playing it got to.
 */
public class TimePieceBean {

    private int startTime;
    private int endTime;
    private int playTime;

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

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public long getStartTimeInMillisecond() {
        return startTime * 1000L;
    }
}
