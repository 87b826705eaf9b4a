/*
 * Stand-in for Tencent Bugly's crash-report service: a crash-report server is not rebuilt here. It installs an
 * uncaught-exception handler that logs the crash before handing it on, and says for which application it was
 * started last.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static Context context;

    public static synchronized void initCrashReport(Context appContext) {
        context = appContext;
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReport", "crash in " + thread.getName(), e);
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        });
    }

    public static synchronized Context getContext() {
        return context;
    }
}
