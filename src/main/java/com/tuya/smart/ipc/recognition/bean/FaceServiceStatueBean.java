package com.tuya.smart.ipc.recognition.bean;

/**
 * The camera's AI value-added service ("ai_vision") as the cloud answers it: whether the camera is served, and
 * until when (seconds).
 */
public class FaceServiceStatueBean {
    private boolean served;
    private long expireTime;

    public boolean isServed() {
        return served;
    }

    public void setServed(boolean served) {
        this.served = served;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
