package com.tuya.smart.uispecs.component.timepicker;

/**
 * Hears a start/end time picker change: both times as "HH:mm".
 */
public interface OnTimePickerChangeListener {

    void onChange(String startTime, String endTime);
}
