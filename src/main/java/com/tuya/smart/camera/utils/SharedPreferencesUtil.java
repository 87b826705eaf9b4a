/*
 * Wraps one private SharedPreferences file with int and boolean getters and setters.
 */
package com.tuya.smart.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个偏好设置文件 (如每个设备一个, 以 devId 命名)
 */
public class SharedPreferencesUtil {

    private final SharedPreferences mPreferences;

    public SharedPreferencesUtil(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key, int defValue) {
        // The default is returned when the key is missing. A key stored with another type makes
        // getInt throw ClassCastException.
        return mPreferences.getInt(key, defValue);
    }

    public void putIntValue(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
