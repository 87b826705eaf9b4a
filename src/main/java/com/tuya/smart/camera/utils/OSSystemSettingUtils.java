/*
 * Sends the user to the system's details page for this app, where its permissions can be changed.
 */
package com.tuya.smart.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统设置中本应用的详情页 (权限被永久拒绝时由用户去打开)
 */
public class OSSystemSettingUtils {

    public static void goToSetting() {
        Context context = AppUtils.getContext();
        // The data URI has the form package:<name>, which the details-settings action uses to pick
        // the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an Activity needs NEW_TASK, so this
        // works whatever context AppUtils returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
