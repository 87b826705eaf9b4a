/*
 * Holds the display data for one face page, plus an opaque encryption object and a selection index
 * that starts unset. Callers fill it through the constructor and then read or change each field
 * with plain getters and setters.
 */
package com.tuya.smart.ipc.recognition.adapter.item;

public class FaceViewPagerItem {
    private String backGround;  //背景图片
    private String profile; //头像
    private String time;    //时间
    private String location;    //地点
    private String id;  //人脸id
    /**
     * -1 means no position has been assigned yet. The constructor always starts here, and only
     * setBeChoosed changes it.
     */
    private int beChoosed;  //对应的FaceDetectItem在迭代器中的位置
    /**
     * Kept as a plain Object and never inspected in this class, so getEncryption returns whatever
     * object the caller stored.
     */
    private Object encryption;

    public FaceViewPagerItem(String backGround, String profile, String time, String location, String id, Object encryption) {
        this.backGround = backGround;
        this.profile = profile;
        this.time = time;
        this.location = location;
        this.id = id;
        this.beChoosed = -1;
        this.encryption = encryption;
    }

    public int getBeChoosed() {
        return beChoosed;
    }

    public void setBeChoosed(int beChoosed) {
        this.beChoosed = beChoosed;
    }

    public String getBackGround() {
        return backGround;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}
