/*
 * Holds the name of a shared device's source in a plain getter and setter holder.
 */
package com.tuya.smart.ipc.panelmore.bean;

/**
 * 共享设备的来源 (云端 tuya.m.sharing.sharer.resowner.find)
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
