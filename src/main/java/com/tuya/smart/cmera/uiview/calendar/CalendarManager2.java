/*
 * Tracks a selected day that starts at construction time. It can be stepped back freely, stepped
 * forward only while the day comparison allows it, or set from year, month and day. It is read
 * back as a formatted string or as a year/month/day array, and a static helper turns a second
 * count into an hh:mm:ss string.
 */
package com.tuya.smart.cmera.uiview.calendar;

import com.tuya.smart.cmera.uiview.utils.CameraUtils;

import java.util.Calendar;
import java.util.Date;

@Deprecated
public class CalendarManager2 {

    private Calendar mCalendar;

    /**
     * Moment of construction, never changed afterwards, so it bounds forward steps.
     */
    private Date mNowDate;
    private Date mCrrentDate;
    /**
     * Day held before the latest step, used by nextDay to undo it.
     */
    private Date lastDate;

    private static final int DATE_LENGTH = 3;

    private static final int DAY_INDEX = 2;

    private static final int JUDGE_NUM = 10;
    private static final int SECOND_IN_HOUR = 3600;
    private static final int MINUTE_IN_HOUR = 60;

    public CalendarManager2() {
        mCalendar = Calendar.getInstance();
        mNowDate = mCrrentDate = mCalendar.getTime();
    }


    public boolean preDay() {
        lastDate = mCrrentDate;
        mCrrentDate  = CameraUtils.addDay(mCrrentDate, -1);
        return true;
    }

    public boolean nextDay() {
        lastDate = mCrrentDate;
        mCrrentDate = CameraUtils.addDay(mCrrentDate, 1);

        // When the comparison reports true for the new day against mNowDate, the step is undone
        // and false is returned; preDay has no such check.
        if (compareDayToDay(mCrrentDate, mNowDate)) {
            mCrrentDate = lastDate;
            return false;
        }

        return true;
    }

    public boolean compareDayToDay(Date date1, Date date2) {
        return CameraUtils.compareDaies(date1, date2);
    }

    public String getCurrentDayString() {
        return CameraUtils.format(mCrrentDate);
    }

    public int[] getCurrentDateArray() {
        int[] currentDate = new int[DATE_LENGTH];
        mCalendar.setTime(mCrrentDate);
        currentDate[0] = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to give 1 to 12.
        currentDate[1] = mCalendar.get(Calendar.MONTH) + 1;
        currentDate[DAY_INDEX] = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Replaces the borrowed calendar with one set to the current time.
        mCalendar = Calendar.getInstance();
        return currentDate;
    }

    public void setCurrentData(int year, int month, int day) {
        StringBuilder time = new StringBuilder();
        time.append(String.valueOf(year));
        // Pads month and day to two digits, so month 5 and day 7 append "05" and "07".
        if (month < JUDGE_NUM) {
            time.append("0");
        }

        time.append(String.valueOf(month));

        if (day < JUDGE_NUM) {
            time.append("0");
        }

        time.append(String.valueOf(day));
        mCrrentDate = CameraUtils.parse(time.toString(), CameraUtils.FORMAT_ONE);

    }

    public static String changeSecond(int seconds) {
        StringBuilder timeBuilder = new StringBuilder();

        int hour = seconds / SECOND_IN_HOUR;
        if (hour < JUDGE_NUM) {
            timeBuilder.append("0" + hour + ":");
        } else {
            timeBuilder.append(hour + ":");
        }

        // Example: 3725 gives hour 1, remainder 125, minute 2 and second 5, so "01:02:05"; hours
        // of 100 or more print unpadded.
        int secondsInHour  = seconds % SECOND_IN_HOUR;
        int minute = secondsInHour / MINUTE_IN_HOUR;
        if (minute < JUDGE_NUM) {
            timeBuilder.append("0" + minute + ":");
        } else {
            timeBuilder.append(minute + ":");
        }
        int second = secondsInHour % MINUTE_IN_HOUR;
        if(second < JUDGE_NUM) {
            timeBuilder.append("0" + second);
        } else {
            timeBuilder.append(second);
        }
        return timeBuilder.toString();
    }
}
