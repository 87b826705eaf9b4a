/*
 * A module app that reacts only to the global user event: a login just logs, any other case stores
 * false under the open_bugly preference, and routing does nothing.
 */
package com.tuya.smart.bugly;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

import unnamed.GlobalPreferences;
import unnamed.ModuleApp;

public class BuglyApp extends ModuleApp {

    @Override
    public void route(Context context, String uri, Bundle urlParams, int requestCode) {

    }

    @Override
    public void invokeEvent(String eventName, Bundle eventInfo) {
        if (TextUtils.equals(eventName, "global_user_event")) {
            if (eventInfo.getBoolean("login")) {
                logAfterLogin();
            } else {
                // Bundle.getBoolean returns false when the login key is missing, so that case also
                // lands here and clears the flag.
                disableBugly();
            }
        }
    }

    private void disableBugly() {
        L.i("BuglyApp", "afterLogin");
        GlobalPreferences.putBoolean("open_bugly", false);
    }

    private void logAfterLogin() {
        L.i("BuglyApp", "afterLogin");
    }
}
