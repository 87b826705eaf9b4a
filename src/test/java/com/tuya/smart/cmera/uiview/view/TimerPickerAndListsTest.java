/*
 * Checks the start and end time picker and three kinds of settings row. The picker, built either
 * from XML attributes or in code, shows the times given to setStartEndTime on its hour and minute
 * wheels. After a wheel moves, its change listener reports both times. Rows built without a
 * subtitle take the value passed to updateValues as their subtitle.
 */
package com.tuya.smart.cmera.uiview.view;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.ClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerPickerAndListsTest {

    @Test
    public void pickerTellsStartAndEndTime() {
        // Uses the constructor that takes an attribute set, as inflation would; the second test
        // uses the one-argument constructor.
        SETimerPicker picker = new SETimerPicker(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        final List<String> got = new ArrayList<>();
        picker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onChange(String startTime, String endTime) {
                got.add(startTime + "-" + endTime);
            }
        });
        picker.setStartEndTime("08:30", "20:05");
        NumberPicker startHour = picker.findViewById(R.id.start_hour);
        NumberPicker endMinute = picker.findViewById(R.id.end_minute);
        assertEquals(8, startHour.getValue());
        startHour.setValue(9);
        // After each setValue, the test runs the wheel's registered change listener itself,
        // passing the old and new values.
        shadowOf(startHour).getOnValueChangeListener().onValueChange(startHour, 8, 9);
        endMinute.setValue(7);
        shadowOf(endMinute).getOnValueChangeListener().onValueChange(endMinute, 5, 7);
        // Each change reports both times with zero-padded hours and minutes, so hour 9 gives
        // "09:30" while the end stays "20:05"; the second report keeps the new start.
        assertEquals("09:30-20:05", got.get(0));
        assertEquals("09:30-20:07", got.get(1));
    }

    @Test
    public void aPickerMadeInCodeShowsItsTimes() {
        SETimerPicker picker = new SETimerPicker(RuntimeEnvironment.getApplication());
        picker.setStartEndTime("08:30", "20:05");
        NumberPicker endHour = picker.findViewById(R.id.end_hour);
        assertEquals(20, endHour.getValue());
    }

    @Test
    public void rowsWithoutASubtitleTakeOne() {
        // All three rows are built with a null subtitle. For each kind, updateValues with one
        // value returns true, and that value becomes the subtitle.
        ClickItem click = DelegateUtil.generateClickItem("c", "Night vision", null, NormaItem.LOCATE.SINGLE, true);
        CheckClickItem checkClick = DelegateUtil.generateCheckClickItem("k", "Sound", null, NormaItem.LOCATE.SINGLE,
                CheckClickItem.CHECK_STATUS.NONE, true);
        ButtonMessageItem message = DelegateUtil.generateButtonMessageItem("m", "Card", null, NormaItem.LOCATE.SINGLE,
                ButtonMessageItem.CHECK_STATUS.NONE, true);
        assertTrue(click.updateValues(new Object[]{"Auto"}));
        assertTrue(checkClick.updateValues(new Object[]{"Auto"}));
        assertTrue(message.updateValues(new Object[]{"Auto"}));
        assertEquals("Auto", click.getSubTitle());
        assertEquals("Auto", checkClick.getSubTitle());
        assertEquals("Auto", message.getSubTitle());
    }
}
