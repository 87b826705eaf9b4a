/*
 * Mutable holder with no logic. Before its setters are called, online and switchOn are false and
 * id, name and iconUrl are null.
 */
package com.tuya.smart.luncherwidget.bean;

/**
 * One item of the launcher widget: a device or group with its switch.
 */
public class WidgetItemBean {

    private String id;
    private String name;
    private String iconUrl;
    private boolean online;
    /**
     * Kept apart from online, so an item that is offline can still carry switchOn as true.
     */
    private boolean switchOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
