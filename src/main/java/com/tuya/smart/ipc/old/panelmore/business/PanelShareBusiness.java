/*
 * Wraps two remote calls about a device shared with the user: one removes the share and one looks
 * up who shared it. Each call logs the id, posts it under the key resId at API version 1.0, and
 * passes the outcome to the caller's listener.
 */
package com.tuya.smart.ipc.old.panelmore.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;

public class PanelShareBusiness extends Business {
    public static final String TAG = "PanelShareBusiness";

    //删除分享设备
    public static final String API_REMOVE_SHARE_DEV = "tuya.m.sharing.sharer.remove.res";
    //查询分享设备的原始主人
    public static final String API_SHARE_DEV_FROM = "tuya.m.sharing.sharer.resowner.find";

    //删除被分享设备
    public void removeShareDev(String sharedDevId, final ResultListener<Boolean> resultListener) {
        L.d(TAG, "--devId--" + sharedDevId);
        ApiParams apiParams = new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        apiParams.putPostData("resId", sharedDevId);
        // The reply is read as a Boolean success value rather than parsed into a bean.
        asyncRequestBoolean(apiParams, resultListener);
    }

    //查询分享设备的原始主人
    public void getShareDevFromInfo(String sharedDevId, final ResultListener<ShareInfoBean> resultListener) {
        L.d(TAG, "--devId--" + sharedDevId);
        ApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", sharedDevId);
        // The reply is parsed into a ShareInfoBean before it reaches the listener.
        asyncRequest(apiParams, ShareInfoBean.class, resultListener);
    }
}
