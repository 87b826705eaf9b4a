/*
 * Stand-in for the Tuya home SDK's ITuyaHomeResultCallback: the outcome of a home detail request.
 */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {

    void onSuccess(HomeBean bean);

    void onError(String errorCode, String errorMsg);
}
