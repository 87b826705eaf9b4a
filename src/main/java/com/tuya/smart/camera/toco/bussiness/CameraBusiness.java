/*
 * Sends session-bound asynchronous API requests for a camera device. Each is built as ApiParams
 * with an API name and version, plus the device ID as post data. Results go to the caller's
 * listener.
 */
package com.tuya.smart.camera.toco.bussiness;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.toco.bean.CameraInfoBean;

/**
 * IPC接口的集合
 */
public class CameraBusiness extends Business {
    private static final String API_CLOUD_STORAGE_SERVICED = "tuya.customer.user.instance.served.get";
    private static final String API_USER_INFO_UPDATE = "tuya.m.user.info.get";
    private static final String API_CAMERA_FIRMWARE_VERSION_CHECK = "tuya.m.camera.hardware.upgrade.get";
    private static final String API_MESSAGE_LIST = "tuya.m.msg.list";
    private static final String API_REQUEST_CAMERA_INFO = "tuya.m.ipc.config.get";

    public void requestCameraInfo(String devId, Business.ResultListener<CameraInfoBean> listener) {
        // Version 2.0 of the config API is requested, and asyncRequest parses the response into a
        // CameraInfoBean.
        ApiParams builder = new ApiParams(API_REQUEST_CAMERA_INFO, "2.0");
        builder.putPostData("devId", devId);
        builder.setSessionRequire(true);
        asyncRequest(builder, CameraInfoBean.class, listener);
    }

    /**
     * Whether the device's cloud storage is served (paid for): a Boolean.
     */
    public void requestCloudStorageServiced(String devId, Business.ResultListener<Boolean> listener) {
        ApiParams builder = new ApiParams(API_CLOUD_STORAGE_SERVICED, "1.0");
        // This API takes the device ID under the key instanceId rather than devId.
        builder.putPostData("instanceId", devId);
        builder.setSessionRequire(true);
        // The boolean variant passes the listener a Boolean instead of a parsed bean.
        asyncRequestBoolean(builder, listener);
    }
}
