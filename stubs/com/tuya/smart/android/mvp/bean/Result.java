/*
 * Stand-in for the Tuya SDK's Result: what a model hands its presenter, an object or an error code and text.
 */
package com.tuya.smart.android.mvp.bean;

public class Result {

    public Object obj;
    public String errorCode;
    public String error;

    public Object getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
