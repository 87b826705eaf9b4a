/*
 * Keeps a static list of live activities whose class names start with either of two package
 * prefixes. Lifecycle callbacks registered by init add activities on creation and remove them on
 * destruction. finishCamera then finishes each listed activity that is not already finishing.
 * Activities created before init runs are never listed.
 */
package com.tuya.smart.camera.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的摄像头页面 (com.tuya.smart.camera / com.tuya.smart.ipc 下的 Activity), 以便一起关闭
 */
public class ActivityUtils {

    /**
     * Holds strong references until onActivityDestroyed removes each activity.
     */
    private static final List<Activity> CAMERA_ACTIVITIES = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String name = activity.getClass().getName();
                // The trailing dot in each prefix means only classes inside those packages match,
                // not packages whose names merely begin the same way.
                if (name.startsWith("com.tuya.smart.camera.") || name.startsWith("com.tuya.smart.ipc.")) {
                    CAMERA_ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that was never listed changes nothing.
                CAMERA_ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 关闭所有摄像头页面
     */
    public static void finishCamera() {
        // Loops over a copy so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(CAMERA_ACTIVITIES)) {
            // Activities already finishing are skipped, so a second call does not finish them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
