/*
 * A plain holder of four strings plus an id and an integer choice marker, each with a getter and a
 * setter. Its only logic is the marker's starting value.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

public class FaceViewPagerItem {

    private String backGround;

    private String profile;

    private String time;

    private String location;

    private String id;

    /**
     * Set to -1 by the constructor and changed only through setBeChoosed.
     */
    private int beChoosed;

    public FaceViewPagerItem(String backGround, String profile, String time, String location, String id) {
        this.backGround = backGround;
        this.profile = profile;
        this.time = time;
        this.location = location;
        this.id = id;
        beChoosed = -1;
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
}
