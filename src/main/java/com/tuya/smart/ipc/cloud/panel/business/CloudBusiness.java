/*
 * Both requests are built the same way. Each creates ApiParams with an API name and version "1.0",
 * adds the post fields and marks the request as needing a session. The inherited asyncArrayList
 * then parses the reply into a list of the given bean class and passes that list to the listener.
 */
package com.tuya.smart.ipc.cloud.panel.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.toco.bussiness.CameraBusiness;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;

import java.util.ArrayList;

/**
 * The cloud storage's days with recordings and the recorded pieces of a time span.
 */
public class CloudBusiness extends CameraBusiness {
    private static final String API_CLOUD_STORAGE_DAYS = "tuya.m.ipc.cloud.storage.days.get";
    private static final String API_CLOUD_STORAGE_TIMELINE = "tuya.m.ipc.cloud.storage.timeline.get";

    public void requestCloudDays(String devId, String timeZone, ResultListener<ArrayList<CloudDayBean>> listener) {
        ApiParams builder = new ApiParams(API_CLOUD_STORAGE_DAYS, "1.0");
        builder.putPostData("devId", devId);
        builder.putPostData("timeZone", timeZone);
        builder.setSessionRequire(true);
        asyncArrayList(builder, CloudDayBean.class, listener);
    }

    /**
     * Start and end times go out as the strings given. Nothing here converts or checks them, so
     * the caller must already use the format the server accepts.
     */
    public void requestTimeLine(String devId, String startTime, String endTime, ResultListener<ArrayList<TimePieceBean>> listener) {
        ApiParams builder = new ApiParams(API_CLOUD_STORAGE_TIMELINE, "1.0");
        builder.putPostData("devId", devId);
        builder.putPostData("startTime", startTime);
        builder.putPostData("endTime", endTime);
        builder.setSessionRequire(true);
        asyncArrayList(builder, TimePieceBean.class, listener);
    }
}
