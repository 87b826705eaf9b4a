/*
 * Returns the context stored in AppContextHolder; nothing here sets or changes it.
 */
package com.tuya.smart.camera.utils;

import android.content.Context;

import unnamed.AppContextHolder;

/**
 * 应用上下文
 */
public class AppUtils {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
