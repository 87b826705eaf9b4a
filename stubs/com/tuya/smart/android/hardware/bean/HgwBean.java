/*
 * Stand-in for the Tuya SDK's HgwBean: a gateway found on the local network (its gateway id).
 */
package com.tuya.smart.android.hardware.bean;

public class HgwBean {

    private String gwId;

    public String getGwId() {
        return gwId;
    }
}
