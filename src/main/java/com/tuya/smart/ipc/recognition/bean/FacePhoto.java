/*
 * Holds one unconfirmed face as the cloud returns it. It carries image paths for the scene and the
 * face crop, the capture time as a string of seconds, the camera's name, the id that is sent back
 * when confirming, and an optional encryption object for the images.
 */
package com.tuya.smart.ipc.recognition.bean;

/**
 * A face that the cameras saw and the user has not confirmed yet: the scene, the face, when (seconds) and where.
 */
public class FacePhoto {
    private String scenePath;
    private String facePath;
    private String createTime;
    private String devName;
    private String id;
    private Object encryption;

    public String getScenePath() {
        return scenePath;
    }

    public void setScenePath(String scenePath) {
        this.scenePath = scenePath;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}
