/*
 * Shows four number pickers from an inflated layout as a start and end time of day in "HH:mm"
 * form. setStartEndTime must be called after construction, because only then are the pickers given
 * ranges, two-digit formatters, parsed values and change listeners. Each listener rebuilds either
 * the start or the end string from its two pickers and reports both strings. The listener field is
 * read when each change happens, so it may be set before or after setStartEndTime.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import java.util.Locale;

public class SETimerPicker extends LinearLayout {
    private OnTimePickerChangeListener listener;
    /**
     * sStartTime and sEndTime hold the current reported values, seeded from the inputs and
     * replaced as pickers change.
     */
    private String sStartTime;
    private String sEndTime;
    private String endTime;
    private String startTime;

    public SETimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, this);
    }

    /**
     * Each call parses the strings again and installs new formatters and listeners on the same
     * pickers.
     */
    public void setStartEndTime(String startTime, String endTime){
        this.startTime = startTime;
        this.endTime = endTime;
        sStartTime = startTime;
        sEndTime = endTime;
        initView();
    }

    public void setOnTimePickerChangeListener(OnTimePickerChangeListener l){
        this.listener = l;
    }

    private void initView(){
        final NumberPicker mStartHourNP = (NumberPicker) findViewById(R.id.start_hour);
        final NumberPicker mStartMinuteNP = (NumberPicker) findViewById(R.id.start_minute);
        final NumberPicker mEndHourNP = (NumberPicker) findViewById(R.id.end_hour);
        final NumberPicker mEndMinuteNP = (NumberPicker) findViewById(R.id.end_minute);

        // "08:30" splits into "08" and "30"; each string must contain a colon so that index 1
        // exists.
        String startTimes[] = startTime.split(":");
        String endTimes[] = endTime.split(":");

        //设置小时和分钟的最大最小值
        mStartHourNP.setFormatter(new NumberPicker.Formatter(){
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        // Hours run 0 to 23 and minutes 0 to 59, each shown with two digits, e.g. 7 as "07".
        mStartHourNP.setMaxValue(23);
        mStartHourNP.setMinValue(0);
        try {
            // "08" parses to 8. A non-numeric part throws NumberFormatException, which is caught,
            // so the picker keeps its earlier value.
            mStartHourNP.setValue(Integer.parseInt(startTimes[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mStartHourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Each part is zero-padded on its own: hour 7 with minute 5 gives "07:05", and
                // hour 14 with minute 30 gives "14:30".
                sStartTime = (newVal < 10 ? ("0" + newVal) : newVal) + ":" +(mStartMinuteNP.getValue()<10?"0"+mStartMinuteNP.getValue():mStartMinuteNP.getValue());
                if(listener!=null){
                    // The end time is passed unchanged, so the listener always gets both times
                    // together.
                    listener.onChange(sStartTime, sEndTime);
                }

            }
        });

        mStartMinuteNP.setFormatter(new NumberPicker.Formatter(){
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mStartMinuteNP.setMaxValue(59);
        mStartMinuteNP.setMinValue(0);
        try {
            mStartMinuteNP.setValue(Integer.parseInt(startTimes[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mStartMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Uses the new minute and the picker's current hour: hour 9, new minute 0 gives
                // "09:00".
                sStartTime = (mStartHourNP.getValue()<10?"0"+mStartHourNP.getValue():mStartHourNP.getValue())+":"+(newVal<10?"0"+newVal:newVal);
                if(listener!=null){
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });


        mEndHourNP.setMaxValue(23);
        mEndHourNP.setMinValue(0);
        try {
            mEndHourNP.setValue(Integer.parseInt(endTimes[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEndHourNP.setFormatter(new NumberPicker.Formatter(){
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mEndHourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Same padding for the end: new hour 23 with minute 45 gives "23:45".
                sEndTime = (newVal<10?"0"+newVal:newVal)+":"+(mEndMinuteNP.getValue()<10?"0"+mEndMinuteNP.getValue():mEndMinuteNP.getValue());
                if(listener!=null){
                    listener.onChange(sStartTime, sEndTime);
                }

            }
        });

        mEndMinuteNP.setMaxValue(59);
        mEndMinuteNP.setMinValue(0);
        try {
            mEndMinuteNP.setValue(Integer.parseInt(endTimes[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEndMinuteNP.setFormatter(new NumberPicker.Formatter(){
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mEndMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // New minute 5 with end hour 18 gives "18:05".
                sEndTime = (mEndHourNP.getValue()<10?"0"+mEndHourNP.getValue():mEndHourNP.getValue())+":"+(newVal<10?"0"+newVal:newVal);
                if (listener!=null){
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

    }

    private void init(Context context, ViewGroup viewGroup){
        // Attaching to this view makes the pickers its children, so findViewById in initView can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.camera_cloud_cruise_timepicker, viewGroup);

    }

    public SETimerPicker(Context context) {
        super(context);
        init(context, this);
    }

}
