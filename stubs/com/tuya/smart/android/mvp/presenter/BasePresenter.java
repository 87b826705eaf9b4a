/*
 * Stand-in for the Tuya SDK's MVP presenter base: it owns the SafeHandler on which its models answer and hands
 * each message to handleMessage.
 */
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

public class BasePresenter implements Handler.Callback {

    protected SafeHandler mHandler;

    public BasePresenter(Context context) {
        mHandler = new SafeHandler(this);
    }

    public BasePresenter() {
        mHandler = new SafeHandler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
