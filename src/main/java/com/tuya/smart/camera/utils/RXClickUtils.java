/*
 * Drops repeat clicks: a click runs only if at least a second has passed since the last click that
 * ran.
 */
package com.tuya.smart.camera.utils;

import android.os.SystemClock;

/**
 * 防止连续点击: 一秒内只响应第一次
 */
public class RXClickUtils {

    private static final long WINDOW_MS = 1000;
    /**
     * The initial value lets the first click pass even when the uptime clock is still under one
     * second.
     */
    private static long sLastClick = -WINDOW_MS;

    public interface IViewClick {
        void onClick();
    }

    public static void clickView(IViewClick click) {
        // The uptime clock is not changed by wall-clock adjustments. The time is kept in a static
        // field, so it covers all callers together.
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClick >= WINDOW_MS) {
            sLastClick = now;
            click.onClick();
        }
    }
}
