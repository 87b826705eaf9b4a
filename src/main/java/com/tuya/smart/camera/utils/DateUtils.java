/*
 * Formats dates and epoch milliseconds into a few fixed patterns and parses text back into dates,
 * using the default locale and time zone. Every format call goes through format, which builds a
 * new SimpleDateFormat each time, so no formatter is shared between calls or threads.
 */
package com.tuya.smart.camera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与解析
 */
public class DateUtils {

    public static final String FORMAT_HHMM = "HH:mm";
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DAY = "yyyy-MM-dd";
    private static final String FORMAT_DAY_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DAY_HOUR_MINUTE = "MM-dd HH:mm";

    /**
     * A new formatter per call avoids sharing a SimpleDateFormat, which holds mutable state while
     * it works.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * @return 日期, 文本不合格式时为 null
     */
    public static Date parse(String text, String pattern) {
        try {
            // DateFormat.parse(String) reads from the start of the text and may ignore trailing
            // characters; only text it cannot read at all gives null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return date1 是否晚于 date2
     */
    public static boolean compareDaies(Date date1, Date date2) {
        // The comparison is strict, so two equal instants give false.
        return date1.getTime() > date2.getTime();
    }

    /**
     * "yyyyMMdd" 拆成 {"yyyyMM", "dd"}
     */
    public static String[] parseDate(String yyyyMMdd) {
        // Splits after six characters; text shorter than six characters throws
        // StringIndexOutOfBoundsException, and longer text keeps everything after the sixth
        // character in the second part.
        return new String[]{yyyyMMdd.substring(0, 6), yyyyMMdd.substring(6)};
    }

    /**
     * The millis count from the epoch and are shown in the device's time zone.
     */
    public static String parseDateToString(long millis) {
        return format(new Date(millis), FORMAT_DAY);
    }

    public static String parseDateMinuteToString(long millis) {
        return format(new Date(millis), FORMAT_DAY_MINUTE);
    }

    public static String timeFormat(long millis) {
        return format(new Date(millis), FORMAT_HHMM);
    }

    public static String getDayHourMinute(long millis) {
        return format(new Date(millis), FORMAT_DAY_HOUR_MINUTE);
    }
}
