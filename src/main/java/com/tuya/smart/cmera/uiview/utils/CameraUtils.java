/*
 * Works in the default time zone through Calendar and SimpleDateFormat; compareDaies compares
 * whole days by formatting both dates as yyyyMMdd.
 */
package com.tuya.smart.cmera.uiview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic for the playback days.
 */
public final class CameraUtils {

    public static final String FORMAT_ONE = "yyyyMMdd";

    private CameraUtils() {
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over months and years, and negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * True when the first date is on a later day than the second.
     */
    public static boolean compareDaies(Date date1, Date date2) {
        // Year, month and day have fixed widths, so string order is calendar order, and two times
        // within the same day count as equal.
        return format(date1).compareTo(format(date2)) > 0;
    }

    public static String format(Date date) {
        return new SimpleDateFormat(FORMAT_ONE, Locale.US).format(date);
    }

    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
