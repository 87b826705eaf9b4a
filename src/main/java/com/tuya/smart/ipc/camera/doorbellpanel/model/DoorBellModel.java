/*
 * Fetches the doorbell's picture once, when the model is built, and reports the outcome to the
 * presenter through the shared handler as a Result message. The handler must already accept 1001
 * or 1002 when the constructor runs.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.camera.doorbellpanel.business.DoorBellBusiness;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.MessageFactory;

/**
 * Asks the cloud for the doorbell's picture as it is made: 1001 with its URL, or 1002 with the error code.
 */
public class DoorBellModel extends BaseModel implements IDoorBellModel {

    private final DoorBellBusiness mBusiness = new DoorBellBusiness();

    public DoorBellModel(Context context, SafeHandler handler, DeviceBean deviceBean) {
        super(context, handler);
        // A null device bean still sends the request, with a null device id.
        mBusiness.requestPicture(deviceBean == null ? null : deviceBean.getDevId(), new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                Result result = new Result();
                // On failure only errorCode and error are filled; obj stays unset.
                result.errorCode = bizResponse.getErrorCode();
                result.error = bizResponse.getErrorMsg();
                mHandler.sendMessage(MessageFactory.create(1002, result));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                Result result = new Result();
                // On success the raw reply string goes in obj.
                result.obj = bizResult;
                mHandler.sendMessage(MessageFactory.create(1001, result));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Teardown is left to the business object; the model holds nothing else.
        mBusiness.onDestroy();
    }
}
