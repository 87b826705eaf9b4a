/*
 * Lets a board entry keep the playback entry's cell while its click only posts a fixed message.
 * The constructor stores the message code and the icon and name resources, and the overrides
 * return them.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.os.Handler;

import com.tuya.smart.ipc.camera.tocopanel.panel.PlayBackFunc;

/**
 * A board entry that, like playback, opens another screen: a click posts its message.
 */
class ScreenFunc extends PlayBackFunc {

    private final int mWhat;
    private final int mIconRes;
    private final int mNameRes;

    ScreenFunc(int what, int iconRes, int nameRes) {
        // No delegate is passed, since onOperate does not call the parent.
        super(null);
        mWhat = what;
        mIconRes = iconRes;
        mNameRes = nameRes;
    }

    @Override
    public void onOperate(String obj, Handler handler) {
        // The clicked id is not needed; every click posts the same message.
        handler.sendEmptyMessage(mWhat);
    }

    @Override
    protected int getIconResId() {
        return mIconRes;
    }

    @Override
    protected int getNameResId() {
        return mNameRes;
    }
}
