/*
 * Stand-in for the Tuya SDK's ProductBean: the product of a device with its ui info (the panel type) and its launcher
 * shortcut (the switch DP).
 */
package com.tuya.smart.sdk.bean;

public class ProductBean {

    private UiInfo uiInfo = new UiInfo();
    private int capability;

    /** What the product can do (0x1001 a Zigbee gateway, 0x4001 a 433 gateway ...). */
    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }

    public static class UiInfo {

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    private Shortcut shortcut = new Shortcut();

    public Shortcut getShortcut() {
        return shortcut;
    }

    public void setShortcut(Shortcut shortcut) {
        this.shortcut = shortcut;
    }

    /** The product's launcher shortcut: its switch DP (0 when it has none). */
    public static class Shortcut {

        private int switchDp;

        public int getSwitchDp() {
            return switchDp;
        }

        public void setSwitchDp(int switchDp) {
            this.switchDp = switchDp;
        }
    }
}
