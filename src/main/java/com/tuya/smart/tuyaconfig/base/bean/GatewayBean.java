/*
 * Wraps the discovered HgwBean, fixed at construction; GatewayAdapter reads its gateway id.
 */
package com.tuya.smart.tuyaconfig.base.bean;

import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * 局域网中发现的网关
 */
public class GatewayBean {

    private final HgwBean hgwBean;

    public GatewayBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }
}
