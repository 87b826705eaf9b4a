package com.tuya.smart.cmera.uiview.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp to px, from the display's metrics.
 */
public final class DensityUtil {

    /** The units of a detection region's side: regions are kept in percent of the picture. */
    public static final float SCALEX = 100f;
    public static final float SCALEY = 100f;
    /** The picture's width and height (16:9 across the screen) in px. */
    public static final float WRATIO = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final float HRATIO = WRATIO * 9 / 16;

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
