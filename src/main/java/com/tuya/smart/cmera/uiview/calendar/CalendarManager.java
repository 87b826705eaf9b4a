/*
 * Puts a MessageCenterCalendarView and a today button in a Dialog and passes most calls straight
 * to the view. The dialog opens only in addUsableDays, so screens must hand over the day data to
 * show it. The choose listener is wrapped so that a tap on a day up to today closes the dialog
 * before the screen's listener runs; a tap on a later day leaves it open. The today button always
 * closes the dialog.
 */
package com.tuya.smart.cmera.uiview.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.cmera.uiview.R;

import java.util.List;
import java.util.Map;

/**
 * The playback screens' calendar: a MessageCenterCalendarView (months with recordings marked, a day to choose, months
 * within their bounds) with a button back to today. It shows when a screen hands it the days with recordings;
 * choosing a day or today closes it. Today goes to the shift listener, or else is chosen as a tap on it would be.
 */
public class CalendarManager {

    /**
     * Created once from the inflated layout; every getter and setter here passes through to it.
     */
    private final MessageCenterCalendarView mCalendarView;
    private final Dialog mDialog;
    private OnCalenderOperateListener mOnCalenderOperateListener;
    /**
     * Kept so the today button can report through it when no shift listener is set.
     */
    private Calendar.OnChooseListener mOnChooseListener;

    /**
     * Adds the today callback to the view's own operate listener, so one object can take both.
     */
    public interface OnCalenderOperateListener extends MessageCenterCalendarView.OnCalenderOperateListener {
        void onTodayClick();
    }

    public CalendarManager(Context context) {
        // Inflating with a null root means the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.camera_calendar_manager, null);
        mCalendarView = view.findViewById(R.id.calendar_view);
        mDialog = new Dialog(context);
        mDialog.setContentView(view);
        view.findViewById(R.id.tv_calendar_today).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before either listener runs.
                mDialog.dismiss();
                // A shift listener takes precedence; the choose listener is used only when none is
                // set.
                if (mOnCalenderOperateListener != null) {
                    mOnCalenderOperateListener.onTodayClick();
                } else if (mOnChooseListener != null) {
                    // Passes 0 for startIndex and calendarDays, so receivers cannot rely on those
                    // two values on this path.
                    mOnChooseListener.onSingleChoose(getCurYear(), getCurMonth(), getCurDay(), false, 0, 0);
                }
            }
        });
    }

    public void setOnChooseListener(final Calendar.OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        mCalendarView.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isOverDue, int startIndex, int calendarDays) {
                // A day after today keeps the dialog open, but the screen's listener is still
                // told.
                if (!isOverDue) {
                    mDialog.dismiss();
                }
                onChooseListener.onSingleChoose(year, month, day, isOverDue, startIndex, calendarDays);
            }
        });
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        mOnCalenderOperateListener = listener;
        // The same listener is stored here for the today button and given to the view for its own
        // operations.
        mCalendarView.setOnCalenderShiftListener(listener);
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        mCalendarView.setCurrentSelectedDay(year, month, day);
    }

    public void setQuery(boolean query) {
        mCalendarView.setQuery(query);
    }

    public void addUsableDays(Map<String, List<String>> days) {
        // The days are added before the dialog is shown, so it opens with the marks in place. Each
        // call shows it again.
        mCalendarView.addUsableDays(days);
        mDialog.show();
    }

    public String getTodayString() {
        return mCalendarView.getTodayString();
    }

    public String getTodayString2() {
        return mCalendarView.getTodayString2();
    }

    public String getSelectDayString() {
        return mCalendarView.getSelectDayString();
    }

    public String getChooseDayString2() {
        return mCalendarView.getChooseDayString2();
    }

    public int getCurYear() {
        return mCalendarView.getCurYear();
    }

    public int getCurMonth() {
        return mCalendarView.getCurMonth();
    }

    public int getCurDay() {
        return mCalendarView.getCurDay();
    }

    public static String getDayString(int year, int month, int day) {
        // Static, so callers can build the string without an instance.
        return MessageCenterCalendarView.getDayString(year, month, day);
    }
}
