/*
 * Stand-in for the Tuya SDK's BusinessResponse: the cloud's answer envelope (success, error code and message,
 * the raw result).
 */
package com.tuya.smart.android.network.http;

public class BusinessResponse {

    private final boolean success;
    private final String errorCode;
    private final String errorMsg;
    private final String result;

    public BusinessResponse(boolean success, String errorCode, String errorMsg, String result) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResult() {
        return result;
    }
}
