package com.tuya.smart.ipc.old.panelmore.bean;

/**
 * The owner of a device shared to this account (tuya.m.sharing.sharer.resowner.find)
 */
public class ShareInfoBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
