/*
 * Colours an activity's status bar. The window is first flagged to draw system bar backgrounds,
 * and setStatusBarColor takes effect only with that flag.
 */
package com.tuya.smart.camera.base.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
