package com.tuya.smart.ipc.recognition.bean;

/**
 * One time a face was recognised: record id, when (seconds), by which camera; select is the list's edit mark.
 */
public class FaceRecordBean {
    private String id;
    private int createTime;
    private String devName;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
