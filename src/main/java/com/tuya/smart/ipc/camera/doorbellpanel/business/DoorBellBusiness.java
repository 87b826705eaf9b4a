/*
 * Builds the cloud request for the doorbell picture and sends it asynchronously, handing the reply
 * to the listener parsed as a String.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * The picture that the doorbell took when it last rang.
 */
public class DoorBellBusiness extends Business {
    private static final String API_DOORBELL_PICTURE = "tuya.m.ipc.doorbell.picture.get";

    public void requestPicture(String devId, ResultListener<String> listener) {
        ApiParams builder = new ApiParams(API_DOORBELL_PICTURE, "1.0");
        builder.putPostData("devId", devId);
        // The call is made only within a logged-in session.
        builder.setSessionRequire(true);
        asyncRequest(builder, String.class, listener);
    }
}
