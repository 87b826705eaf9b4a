/*
 * Stand-in for the Tuya SDK's ProductBean: the product of a device with its ui info (the panel type).
 */
package com.tuya.smart.sdk.bean;

public class ProductBean {

    private UiInfo uiInfo = new UiInfo();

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
}
