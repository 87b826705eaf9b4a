/*
 * Serializable, so a list of these can be carried in an Intent's Bundle, as FaceDeletePresenter
 * reads it under "list". Status is the only field that can change after construction.
 */
package com.tuya.smart.ipc.recognition.adapter.item;

import java.io.Serializable;

/**
 * A face of a grid: name, image path, id, kind, image encryption and whether it is picked for merging or deleting.
 */
public class FaceDetectItem implements Serializable {

    /**
     * UNDERMINED is the unpicked state; the adapter shows a check mark for either of the other two
     * values.
     */
    public enum STATUS {
        UNDERMINED, MERGE_SELECTED, DELETE_SELECTED
    }

    private String name;
    private String avatar;
    private STATUS status;
    private String id;
    private int type;
    private Object encryption;

    public FaceDetectItem(String name, String avatar, STATUS status, String id, int type, Object encryption) {
        this.name = name;
        this.avatar = avatar;
        this.status = status;
        this.id = id;
        this.type = type;
        this.encryption = encryption;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Object getEncryption() {
        return encryption;
    }
}
