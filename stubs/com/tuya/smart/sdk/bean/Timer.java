/*
 * Stand-in for the Tuya SDK's Timer: one schedule of a device's task, its id, time of day ("HH:mm") and the DP values
 * that it sets.
 */
package com.tuya.smart.sdk.bean;

import java.util.Map;

public class Timer {

    private String timerId;
    private String time;
    private Map<String, Object> dps;

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
