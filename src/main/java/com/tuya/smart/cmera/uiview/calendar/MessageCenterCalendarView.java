/*
 * Wraps a Calendar month grid in a layout with a year-month header, previous and next arrows
 * limited to a date range, listener callbacks and date-string helpers. The constructor inflates
 * the layout, points the Calendar at the current year and month, then lets initCalendarView
 * remember that month as the reset target, wire the arrows, and give the Calendar a Handler. Each
 * arrow click moves the Calendar, re-checks arrow visibility, refreshes the header and cached year
 * and month, then notifies the listener. reset returns to the remembered month; it runs on any
 * Handler message and whenever the window stops being visible.
 */
package com.tuya.smart.cmera.uiview.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageCenterCalendarView extends LinearLayout {

    /**
     * Substring end indices into yyyyMMdd strings: characters 0 to 4 hold the year and 4 to 6 the
     * month.
     */
    private static final int STR_YEAR_END = 4;
    private static final int STR_MONTH_END = 6;

    private static final int JUDGE_NUM = 10;

    /**
     * 一年12个月
     */
    private static final int MONTH_IN_YEAR = 12;
    private View calendarView;

    /**
     * Month shown when the view was built; reset always returns to it.
     */
    private int nowYear;
    private int nowMonth;

    /**
     * Copied from the Calendar by updateYearAndMonth, so listeners receive the month just moved
     * to.
     */
    private int year;
    private int month;
    private Calendar mCalendar;
    private TextView yearMonthTxt;
    private ImageView left, right;
    /**
     * Navigation bounds in yyyyMMdd form; only the year and month digits are read.
     */
    private String startTime, endTime;
    private Handler mHandler;
    private Context context;

    private boolean isQuery;

    private OnCalenderOperateListener mOnCalenderOperateListener;

    public void setOnCalenderShiftListener(OnCalenderOperateListener mOnCalenderOperateListener) {
        this.mOnCalenderOperateListener = mOnCalenderOperateListener;
    }

    public interface OnCalenderOperateListener {

        public void onPreMonthClick(int year, int month);

        public void onNextMonthClick(int year, int month);

        public void cancel();

    }

    /**
     * Values go straight into the Calendar and are later written unpadded-then-padded into
     * strings, so month and day are used as 1-based numbers.
     */
    public void setCurrentSelectedDay(int year, int month, int day) {
        mCalendar.setSelectedYear(year);
        mCalendar.setSelectedMonth(month);
        mCalendar.setSelectedDay(day);
    }

    /**
     * 获取当前选中的日期
     */
    public String getSelectDayString() {
        // Produces yyyy-MM-dd with month and day zero-padded below 10; for 2023, 5, 7 the result
        // is "2023-05-07", the same as getChooseDayString2.
        StringBuilder builder = new StringBuilder();

        int year = mCalendar.getSelectedYear();
        builder.append(year);

        builder.append("-");

        int month = mCalendar.getSelectedMonth();
        if (month < 10) {
            builder.append("0");
            builder.append(month);
        } else {
            builder.append(month);
        }

        builder.append("-");

        int day = mCalendar.getSelectedDay();
        if (day < 10) {
            builder.append("0");
            builder.append(day);
        } else {
            builder.append(day);
        }

        return builder.toString();
    }

    public void addUsableDays(Map<String, List<String>> monthDays) {
        // Each key is handed with its day list to the Calendar; the grid is redrawn once after all
        // entries, and an empty map only triggers the redraw.
        Iterator<Map.Entry<String, List<String>>> iterator = monthDays.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> next = iterator.next();
            String yearMonth = next.getKey();
            List<String> days = next.getValue();
            mCalendar.addUsableDays(yearMonth, days);
        }
        mCalendar.invalidate();
    }

    public void setQuery(boolean query) {
        isQuery = query;
    }

    /**
     * These read the Calendar's now fields, not the displayed month, which comes from getYear and
     * getMonth.
     */
    public int getCurMonth() {
        return mCalendar.getNowMonth();
    }

    public int getCurYear() {
        return mCalendar.getNowYear();
    }

    public int getCurDay() {
        return mCalendar.getNowDay();
    }

    public MessageCenterCalendarView(Context context) {
        this(context, null);
    }

    public MessageCenterCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCenterCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view as the root, so calendarView lookups
        // search this layout.
        calendarView = LayoutInflater.from(context).inflate(R.layout.camera_message_center_calendar, this, true);
        mCalendar = (Calendar) calendarView.findViewById(R.id.id_calendar);

        // Only valid after mCalendar is assigned on the line above.
        int year = getCurYear();
        int month = getCurMonth();
        String curdayString = getTodayString();

        mCalendar.setYear(year);
        mCalendar.setMonth(month);

        // The lower bound is fixed at January 2016 and the upper bound is the now date, so arrows
        // never pass either month.
        initCalendarView("20160101", curdayString);

    }


    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding resets the month first, then drops queued Handler messages so a pending reset
        // does not fire later; mHandler is already non-null because the constructor created it.
        if (visibility != View.VISIBLE) {
            reset();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 选中当前的日期
     */
    public void resetSelectCurrentDay() {
        if (mCalendar != null) {
            mCalendar.resetSelectCurrentDay();
        }
    }

    /**
     * 初始化年月选择器控件
     */
    private void initCalendarView(String starTime, String endTime) {
        this.startTime = starTime;
        this.endTime = endTime;
        // Captured before any navigation so reset has a stable target.
        nowYear = mCalendar.getYear();
        nowMonth = mCalendar.getMonth();
        yearMonthTxt = (TextView) calendarView.findViewById(R.id.id_tv_year_month);
        left = (ImageView) calendarView.findViewById(R.id.btn_left);
        right = (ImageView) calendarView.findViewById(R.id.btn_right);
        // Any message, whatever its content, resets to the remembered month; the no-argument
        // Handler binds to the looper of the constructing thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                reset();
            }
        };
        mCalendar.setmHandler(mHandler);
        left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Calendar must move before monthButtonShift and updateYearAndMonth, otherwise
                // arrows and the year and month fields would describe the old month.
                mCalendar.preMonth();
                monthButtonShift(startTime, endTime);
                updateYearAndMonth();
                if (mOnCalenderOperateListener != null) {
                    mOnCalenderOperateListener.onPreMonthClick(year, month);
                }

            }
        });

        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.nextMonth();
                monthButtonShift(startTime, endTime);
                updateYearAndMonth();
                if (mOnCalenderOperateListener != null) {
                    mOnCalenderOperateListener.onNextMonthClick(year, month);
                }
            }
        });
        // Sets the initial header text and arrow visibility for the starting month.
        updateYearAndMonth();
        monthButtonShift(starTime, endTime);
    }

    /**
     * 更新年月显示
     */
    private void updateYearAndMonth() {
        year = mCalendar.getYear();
        month = mCalendar.getMonth();
        if (month < 10) {
            // The header uses a full-width dash and pads months below 10, e.g. 2023 and 5 show
            // "2023－05".
            yearMonthTxt.setText(year + "－0" + month);
        } else {
            yearMonthTxt.setText(year + "－" + month);
        }
    }

    /**
     * 月份切换按钮的显示状态
     */
    private void monthButtonShift(String startTime, String endTime) {
        // Each bound string needs at least six digits; shorter input throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        int startYear = Integer.parseInt(startTime.substring(0, STR_YEAR_END));
        int endYear = Integer.parseInt(endTime.substring(0, STR_YEAR_END));
        int startMonth = Integer.parseInt(startTime.substring(STR_YEAR_END, STR_MONTH_END));
        int endMonth = Integer.parseInt(endTime.substring(STR_YEAR_END, STR_MONTH_END));
        // Year and month become one month count so comparisons work across years: January 2016 is
        // 2016*12+1 = 24193. At or before the start the left arrow hides; at or after the end the
        // right arrow hides. If start and end fall in the same month, the first branch wins and
        // the right arrow stays visible.
        int curMonth = mCalendar.getMonth() + mCalendar.getYear() * MONTH_IN_YEAR;

        if (curMonth <= startMonth + startYear * MONTH_IN_YEAR) { // 到达前边界
            right.setVisibility(VISIBLE);
            left.setVisibility(GONE);
        } else if (curMonth >= endMonth + endYear * MONTH_IN_YEAR) { // 到达后边界
            right.setVisibility(GONE);
            left.setVisibility(VISIBLE);
        } else { // 中间
            right.setVisibility(VISIBLE);
            left.setVisibility(VISIBLE);
        }
    }

    public void setOnChooseListener(Calendar.OnChooseListener onChooseListener) {
        // The guard only matters in principle; the constructor always assigns mCalendar.
        if (mCalendar != null) {
            mCalendar.setOnChooseListener(onChooseListener);
        }
    }

    /**
     * 重置
     */
    public void reset() {
        if (mCalendar != null) {
            // Restores the remembered month, then refreshes the header, arrows and drawing; the
            // listener is not notified.
            mCalendar.resetYearAndMonth(nowYear, nowMonth);
            updateYearAndMonth();
            monthButtonShift(startTime, endTime);
            mCalendar.invalidate();
        }
    }


    public String getChooseDayString() {

        // Compact yyyyMMdd of the selected day, e.g. "20230507".
        String month = mCalendar.getSelectedMonth() < 10 ? "0" + mCalendar.getSelectedMonth() : mCalendar.getSelectedMonth() + "";
        String day = mCalendar.getSelectedDay() < 10 ? "0" + mCalendar.getSelectedDay() : mCalendar.getSelectedDay() + "";

        return mCalendar.getSelectedYear() + month + day;
    }

    public String getChooseDayString2() {

        // Same as getChooseDayString but with dashes, e.g. "2023-05-07".
        String month = mCalendar.getSelectedMonth() < 10 ? "0" + mCalendar.getSelectedMonth() : mCalendar.getSelectedMonth() + "";
        String day = mCalendar.getSelectedDay() < 10 ? "0" + mCalendar.getSelectedDay() : mCalendar.getSelectedDay() + "";

        return mCalendar.getSelectedYear() + "-" + month + "-" + day;
    }

    public String getTodayString2() {

        // Now date with dashes, e.g. "2023-05-07".
        String month = mCalendar.getNowMonth() < 10 ? "0" + mCalendar.getNowMonth() : mCalendar.getNowMonth() + "";
        String day = mCalendar.getNowDay() < 10 ? "0" + mCalendar.getNowDay() : mCalendar.getNowDay() + "";

        return mCalendar.getNowYear() + "-" + month + "-" + day;
    }

    public String getTodayString() {

        // Compact yyyyMMdd of the now date; init uses it as the upper navigation bound.
        String month = mCalendar.getNowMonth() < 10 ? "0" + mCalendar.getNowMonth() : mCalendar.getNowMonth() + "";
        String day = mCalendar.getNowDay() < 10 ? "0" + mCalendar.getNowDay() : mCalendar.getNowDay() + "";

        return mCalendar.getNowYear() + month + day;
    }

    public static String getDayString(int year, int month, int day) {
        // Builds yyyyMM through getYearMonthString, then appends the day padded to two digits;
        // 2023, 5, 7 gives "20230507". No range check is made on any value.
        StringBuilder sb = new StringBuilder();
        sb.append(getYearMonthString(year, month));
        if (day < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(day));

        return sb.toString();
    }


    public static String getYearMonthString(int year, int month) {
        // Appends the year as is, then the month padded below 10; 2023 and 11 give "202311", 2023
        // and 3 give "202303".
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(year));
        if (month < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(month));

        return sb.toString();
    }

}
