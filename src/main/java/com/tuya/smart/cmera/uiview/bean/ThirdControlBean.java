package com.tuya.smart.cmera.uiview.bean;

/**
 * A third-party service that works with the camera (Alexa, Google Home, IFTTT, ...), as the cloud lists it.
 */
public class ThirdControlBean {

    private String attributeKey;
    private String iconMini;
    private String url;

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
