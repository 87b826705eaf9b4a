package com.tuya.smart.ipc.recognition.bean;

/**
 * A record of the home's list by time: the record with the face's image, name and image encryption.
 */
public class FaceRecordAllBean extends FaceRecordBean {
    private String path;
    private String name;
    private Object encryption;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}
