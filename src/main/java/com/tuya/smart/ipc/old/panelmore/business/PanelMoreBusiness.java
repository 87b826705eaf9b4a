/*
 * Fetches a device's details from a remote API. queryDevInfo posts the device id under API version
 * 1.0 with a session required, then hands the JSON object parsed from the reply to the listener.
 */
package com.tuya.smart.ipc.old.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class PanelMoreBusiness extends Business {
    public static final String TAG = "PanelMoreBusiness";

    public static final String API_QUERY_DEV_INFO = "tuya.m.device.get";

    public void queryDevInfo(String devId, ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, JSONObject.class, resultListener);
    }

}
