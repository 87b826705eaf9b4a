/*
 * Holder for a scanned device where only the selected flag has a setter; type, icon, name and
 * config status have getters only and keep their defaults until set.
 */
package com.tuya.smart.tuyaconfig.base.bean;

/**
 * 扫描到的待配网设备: 类型 (1 Wi-Fi; 2, 4-7 蓝牙; 3 网关; 8 网关子设备), 图标, 名称, 是否选中, 配网状态
 * (4097 未添加, 4098 失败, 4099 已添加)
 */
public class DeviceScanConfigBean {

    private int deviceType;
    private String deviceConfigIcon;
    private String deviceConfigName;
    private boolean selected;
    /**
     * Compared against the status codes listed above; 0, the default, matches none of them.
     */
    private int configStatus;

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getConfigStatus() {
        return configStatus;
    }
}
