/*
 * Stand-in for the Tuya SDK's ITuyaDataCallback: a result, or why there is none.
 */
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {

    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
