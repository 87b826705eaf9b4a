/*
 * Mutable catalogue entry with a getter and setter per field and no validation; capability
 * defaults to 0 and the rest to null until set.
 */
package com.tuya.smart.tuyaconfig.base.bean;

import java.util.Map;

/**
 * 手动添加设备目录中的一类设备: 名称, 图标, 品类, 配网能力 (capability), 配网引导 (display)
 */
public class DeviceTypeBean {

    private String name;
    private String icon;
    private String category;
    private int capability;
    /**
     * Values are untyped Objects, so readers must know and cast each entry's type; the getter
     * returns the map itself, not a copy.
     */
    private Map<String, Object> display;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public Map<String, Object> getDisplay() {
        return display;
    }

    public void setDisplay(Map<String, Object> display) {
        this.display = display;
    }
}
