/*
 * Draws one month as a 7-by-6 grid of square cells starting on Sunday, and marks the days stored
 * per month by addUsableDays. A tap on a day cell selects that day unless it is after today, and
 * reports it either way to the listener. Today is read once when the view is built, and both
 * drawing and taps work out the grid layout from year and month each time.
 */
package com.tuya.smart.cmera.uiview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A month grid (months count from 1): the days with recordings are marked, the chosen day is ringed, and a tap on a
 * day tells the OnChooseListener, with isOverDue true for a day after today.
 */
public class Calendar extends View {

    /**
     * Six rows are enough for any month: a 31-day month starting on Saturday ends at index 6 + 30
     * = 36, in row 5.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private int year;
    /**
     * The shown month, 1 to 12.
     */
    private int month;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Fixed at construction, so a view kept past midnight still treats the earlier day as today.
     */
    private final int nowYear;
    private final int nowMonth;
    private final int nowDay;
    /**
     * Keyed by MessageCenterCalendarView.getYearMonthString, so callers of addUsableDays must pass
     * keys in that same form.
     */
    private final Map<String, Set<Integer>> usableDays = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler mHandler;
    private OnChooseListener onChooseListener;

    public interface OnChooseListener {
        /**
         * startIndex is the grid cell of day 1 and calendarDays the length of the shown month.
         */
        void onSingleChoose(int year, int month, int day, boolean isOverDue, int startIndex, int calendarDays);
    }

    public Calendar(Context context) {
        this(context, null);
    }

    public Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        nowYear = now.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0, so 1 is added.
        nowMonth = now.get(java.util.Calendar.MONTH) + 1;
        nowDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        year = nowYear;
        month = nowMonth;
        resetSelectCurrentDay();
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getYear() {
        return year;
    }

    /**
     * Unlike resetYearAndMonth, this does not redraw.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getNowYear() {
        return nowYear;
    }

    public int getNowMonth() {
        return nowMonth;
    }

    public int getNowDay() {
        return nowDay;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    /**
     * Does not redraw; setSelectedDay does.
     */
    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
        invalidate();
    }

    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        onChooseListener = listener;
    }

    public void preMonth() {
        // Wraps across years: month 1 of year Y goes to month 12 of Y - 1. There is no lower
        // bound.
        resetYearAndMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void nextMonth() {
        // Month 12 of year Y goes to month 1 of Y + 1.
        resetYearAndMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void resetYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void resetSelectCurrentDay() {
        selectedYear = nowYear;
        selectedMonth = nowMonth;
        selectedDay = nowDay;
        invalidate();
    }

    /**
     * Marks the days (day-of-month strings) of the month "yyyyMM" that have recordings.
     */
    public void addUsableDays(String yearMonth, List<String> days) {
        // A new set replaces any earlier one for that month, and a null list leaves the month with
        // no marks.
        Set<Integer> set = new HashSet<>();
        if (days != null) {
            for (String day : days) {
                // trim allows padded text, and "05" gives 5. Text that is not a number throws
                // NumberFormatException.
                set.add(Integer.parseInt(day.trim()));
            }
        }
        usableDays.put(yearMonth, set);
    }

    /** True when the day has recordings marked. */
    boolean isUsableDay(int day) {
        // Looks only at the shown month, so marks stored for other months are kept but not drawn.
        Set<Integer> days = usableDays.get(MessageCenterCalendarView.getYearMonthString(year, month));
        return days != null && days.contains(day);
    }

    private int startIndex() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        // clear() resets the time fields, so only the date set next decides the result.
        first.clear();
        first.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday gives index 3.
        return first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // getActualMaximum follows the real month length, e.g. 29 for February in a leap year.
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private boolean isAfterToday(int day) {
        // Packs each date into one number, yyyymmdd, so plain comparison works across months and
        // years: month 12, day 31 of year Y gives Y*10000+1231, below (Y+1)*10000+101.
        return year * 10000 + month * 100 + day > nowYear * 10000 + nowMonth * 100 + nowDay;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is six square cells: a width of 700 gives 700 / 7 * 6 = 600.
        setMeasuredDimension(width, width / COLUMNS * ROWS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taking ACTION_DOWN is what makes the matching ACTION_UP reach this view.
            return true;
        }
        // A zero width would give zero-sized cells and a division by zero below, so unmeasured
        // views ignore taps.
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float cell = getWidth() / (float) COLUMNS;
        // Row times 7 plus column: with cells 100 wide, a tap at (250, 130) is row 1, column 2,
        // index 9. With startIndex 3 that is day 7.
        int index = (int) (event.getY() / cell) * COLUMNS + (int) (event.getX() / cell);
        int day = index - startIndex() + 1;
        // Blank cells before day 1 or after the last day fall outside this range; they are ignored
        // but still consumed.
        if (day >= 1 && day <= daysInMonth()) {
            boolean overDue = isAfterToday(day);
            // A day after today is not selected, but the listener is still told, with overDue
            // true.
            if (!overDue) {
                selectedYear = year;
                selectedMonth = month;
                setSelectedDay(day);
            }
            if (onChooseListener != null) {
                onChooseListener.onSingleChoose(year, month, day, overDue, startIndex(), daysInMonth());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COLUMNS;
        int start = startIndex();
        for (int day = 1; day <= daysInMonth(); day++) {
            int index = start + day - 1;
            // Cell centres: index 9 with 100-pixel cells gives (250, 150).
            float cx = (index % COLUMNS + 0.5f) * cell;
            float cy = (index / COLUMNS + 0.5f) * cell;
            if (year == selectedYear && month == selectedMonth && day == selectedDay) {
                paint.setColor(Color.rgb(0xFF, 0x59, 0x28));
                // Draws a filled disc behind the selected day's number, only in the month that
                // holds the selection.
                canvas.drawCircle(cx, cy, cell / 2.5f, paint);
            }
            if (isUsableDay(day)) {
                paint.setColor(Color.rgb(0xFF, 0x59, 0x28));
                // A small dot a third of a cell below the centre marks a day with recordings.
                canvas.drawCircle(cx, cy + cell / 3, cell / 20, paint);
            }
            paint.setColor(isAfterToday(day) ? Color.LTGRAY : Color.DKGRAY);
            // Shifting by half of ascent plus descent centres the text vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
