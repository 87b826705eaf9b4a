package com.tuya.smart.ipc.recognition.bean;

import java.io.Serializable;

/**
 * A face of the home as the cloud lists it (known or stranger): name, image path, id, kind and the image's
 * encryption ({"key": ...}) when it is encrypted.
 */
public class AquaintanceFaceBean implements Serializable {
    private String name;
    private String path;
    private String id;
    private int type;
    private Object encryption;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}
