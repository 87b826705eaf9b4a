/*
 * Wraps four cloud API calls for the camera settings panel. Each method builds an ApiParams with
 * an API name and version "1.0", adds any post data, and hands it to an inherited Business async
 * helper. That helper delivers the parsed result to the caller's ResultListener, so none of these
 * methods return a value.
 */
package com.tuya.smart.ipc.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.cmera.uiview.bean.ThirdControlBean;
import com.tuya.smart.ipc.panelmore.bean.ShareInfoBean;

import java.util.ArrayList;

public class PanelMoreBusiness extends Business {

    public final static String TAG="PanelMoreBusiness";
    public static final String API_QUERY_DEV_INFO = "tuya.m.device.get";
    public static final String API_SHARE_DEV_FROM = "tuya.m.sharing.sharer.resowner.find";
    public static final String API_REMOVE_SHARE_DEV = "tuya.m.sharing.sharer.remove.res";


    public void removeShareDev(String devid, ResultListener<Boolean> callback){
        L.d(TAG,"--devId--"+devid);
        ApiParams apiParams=new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        // Sends the device id under the key "resId", the same key getShareDevFromInfo uses.
        apiParams.putPostData("resId",devid);
        // The outcome arrives as a Boolean through the listener.
        asyncRequestBoolean(apiParams,callback);
    }

    public void getShareDevFromInfo(String devid,ResultListener<ShareInfoBean> callback){
        L.d(TAG,"--devId--"+devid);
        ApiParams apiParams=new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId",devid);
        asyncRequest(apiParams, ShareInfoBean.class,callback);
    }

    public void queryThirdControlList(ResultListener<ArrayList<ThirdControlBean>> callback){
        // Unlike the other calls, the API name is written inline rather than as a constant, and no
        // post data is added.
        ApiParams apiParams=new ApiParams("tuya.m.third.party.info", "1.0");
        apiParams.setSessionRequire(true);
        // Parses the response as a list of ThirdControlBean.
        asyncArrayList(apiParams,ThirdControlBean.class,callback);

    }

    public void queryDevInfo(String devid,ResultListener<JSONObject> callback) {
        ApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devid);

        // The response is kept as an untyped fastjson JSONObject rather than a bean.
        asyncRequest(apiParams, JSONObject.class, callback);

    }

}
