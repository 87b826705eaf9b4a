/*
 * Stand-in for the Tuya SDK's MVP model base: it holds the context and the presenter's handler, and answers the
 * presenter with a Result message.
 */
package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public abstract class BaseModel {

    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object obj) {
        Result result = new Result();
        result.obj = obj;
        mHandler.sendMessage(mHandler.obtainMessage(what, result));
    }

    protected void resultError(int what, String errorCode, String error) {
        Result result = new Result();
        result.errorCode = errorCode;
        result.error = error;
        mHandler.sendMessage(mHandler.obtainMessage(what, result));
    }

    public abstract void onDestroy();
}
