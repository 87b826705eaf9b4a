/*
 * Asks the server, through the Business base class, for the list of hybrid page addresses and
 * parses each entry as a CloudUrlBean.
 */
package com.tuya.smart.camera.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.base.bean.CloudUrlBean;

import java.util.ArrayList;

/**
 * H5 (hybrid) 服务的地址
 */
public class HBusiness extends Business {

    private static final String API_HYBRID_URL = "tuya.m.app.hybrid.url.list";

    public void getCloudStorageUrl(Business.ResultListener<ArrayList<CloudUrlBean>> listener) {
        ApiParams apiParams = new ApiParams(API_HYBRID_URL, "1.0");
        // Marked as needing a session, so the call depends on a logged-in user; the list reaches
        // the listener asynchronously.
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, CloudUrlBean.class, listener);
    }
}
