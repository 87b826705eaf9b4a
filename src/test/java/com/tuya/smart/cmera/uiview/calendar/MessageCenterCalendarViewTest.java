/*
 * Robolectric test for MessageCenterCalendarView. It steps back one month, marks days that have
 * records and taps a day cell found by its place in a seven-column grid. It also checks that the
 * next and back buttons hide at the newest and oldest months. The listeners record their calls as
 * strings, so the order of month changes and day choices can be checked together.
 */
package com.tuya.smart.cmera.uiview.calendar;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.cmera.uiview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterCalendarViewTest {

    /**
     * Sends DOWN and UP at the same point with the same time, which the view receives as a tap
     * with no movement.
     */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void marksRecordedDaysChoosesADayAndMovesBetweenMonths() {
        MessageCenterCalendarView view = new MessageCenterCalendarView(RuntimeEnvironment.getApplication());
        Calendar grid = view.findViewById(R.id.id_calendar);
        final List<String> got = new ArrayList<>();
        view.setOnCalenderShiftListener(new MessageCenterCalendarView.OnCalenderOperateListener() {
            public void onPreMonthClick(int year, int month) {
                got.add("pre " + year + "-" + month);
            }

            public void onNextMonthClick(int year, int month) {
                got.add("next " + year + "-" + month);
            }

            public void cancel() {
            }
        });
        view.setOnChooseListener(new Calendar.OnChooseListener() {
            public void onSingleChoose(int year, int month, int day, boolean isOverDue, int startIndex, int calendarDays) {
                got.add("day " + year + "-" + month + "-" + day + (isOverDue ? " overdue" : ""));
            }
        });
        // this month is the last one: only "back" is offered
        assertEquals(View.GONE, view.findViewById(R.id.btn_right).getVisibility());
        // Stepping back from the current month brings back the "next" button; year and month are
        // read afterwards, so they describe the month now shown.
        view.findViewById(R.id.btn_left).performClick();
        int year = grid.getYear();
        int month = grid.getMonth();
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_right).getVisibility());

        String key = MessageCenterCalendarView.getYearMonthString(year, month);
        // "03" and "4" both mark their days, so day strings with and without a leading zero must
        // parse to 3 and 4; day 5 stays unmarked.
        view.addUsableDays(Collections.singletonMap(key, Arrays.asList("03", "4")));
        assertTrue(grid.isUsableDay(3) && grid.isUsableDay(4));
        assertFalse(grid.isUsableDay(5));

        // 700 px over seven columns gives cells 100 px wide; the test also takes each cell as 100
        // px tall.
        grid.layout(0, 0, 700, 600);
        float cell = 100;
        // Cell index of day 3 is 2 plus the column of the 1st; if the 1st falls on a Wednesday
        // (column 3), the index is 5, tapped at x = 550 and y = 50.
        int index = 3 - 1 + firstWeekday(year, month);
        tap(grid, (index % 7 + 0.5f) * cell, (index / 7 + 0.5f) * cell);
        assertEquals("pre " + year + "-" + month, got.get(0));
        assertEquals("day " + year + "-" + month + "-3", got.get(1));
        // The chosen day reads back with a zero-padded month and day, for example 2024-05-03.
        assertEquals(String.format("%d-%02d-03", year, month), view.getSelectDayString());
        // moving on does not change the chosen day
        view.findViewById(R.id.btn_right).performClick();
        assertEquals(String.format("%d-%02d-03", year, month), view.getSelectDayString());

        // back to the first month (2016-01): "back" is no longer offered
        grid.resetYearAndMonth(2016, 2);
        // Stepping back from 2016-02 reaches 2016-01, which hides the back button; the listener
        // receives the month unpadded, as "pre 2016-1".
        view.findViewById(R.id.btn_left).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.btn_left).getVisibility());
        assertEquals("pre 2016-1", got.get(got.size() - 1));
    }

    /**
     * Column of the month's first day, with Sunday as 0. clear() drops the time fields, the month
     * is zero-based, hence month - 1, and DAY_OF_WEEK runs 1 to 7, hence the - 1.
     */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }
}
