/*
 * Data holder for a device in a multi-control association: the nested DeviceInfo keeps a switch
 * name, device name and icon URL behind plain getters and setters, with no checks, so unset fields
 * stay null.
 */
package com.tuya.smart.panel.base.bean;

/**
 * 多控关联中的设备
 */
public class DeviceSyncControlBean {

    public static class DeviceInfo {
        private String name;
        private String devName;
        private String iconUrl;

        /** 关联的开关名 */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
