/*
 * Robolectric tests for the list-based settings screen. A recording subclass of BaseListActivity
 * turns each row callback into a string. The first test builds one row of each kind through
 * DelegateUtil, lays out the RecyclerView, acts on each row and compares the recorded strings. The
 * second test checks that updateValues returns true only when new values differ from a row's
 * current ones.
 */
package com.tuya.smart.camera.base.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /** A settings screen that records what its rows send back. */
    public static class RecordingListActivity extends BaseListActivity {
        /**
         * Callbacks in arrival order, compared at the end as one list.
         */
        final List<String> got = new ArrayList<>();

        @Override
        public String getActivityTitle() {
            // mDevId comes from the intent extra "extra_camera_uuid"; with "cam1" the title reads
            // "Settings of cam1".
            return "Settings of " + mDevId;
        }

        @Override
        public void onClick(String id) {
            got.add("click " + id);
        }

        @Override
        public void onSwitched(String id, boolean open) {
            got.add("switch " + id + " " + open);
        }

        @Override
        public void onChecked(String id, boolean checked) {
            got.add("check " + id + " " + checked);
        }

        @Override
        public void onProgressChanged(String id, int progress) {
            got.add("seek " + id + " " + progress);
        }
    }

    @Test
    public void showsTheRowsAndSendsWhatIsDoneOnThemBack() {
        Intent intent = new Intent().putExtra("extra_camera_uuid", "cam1");
        // setup() takes the activity through create, start and resume, so its views exist before
        // rows are given.
        RecordingListActivity activity = Robolectric.buildActivity(RecordingListActivity.class, intent).setup().get();
        // Row order fixes the child indices 0 to 5: title, switch, check-click, check, space and
        // seek bar. Index 4 is the space row, which takes no action.
        List<IDisplayableItem> rows = Arrays.<IDisplayableItem>asList(
                DelegateUtil.generateTitleItem("", "Basic"),
                DelegateUtil.generateSwitchItem("mirror", "Flip", NormaItem.LOCATE.START, false),
                DelegateUtil.generateCheckClickItem("night", "Night vision", "Auto", NormaItem.LOCATE.MIDDLE,
                        CheckClickItem.CHECK_STATUS.NONE, true),
                DelegateUtil.generateCheckItem("low", "Low", NormaItem.LOCATE.END, false),
                new SpaceItem(),
                DelegateUtil.generateSeekBarItem("volume", 30));
        activity.updateSettingList(rows);
        RecyclerView list = activity.findViewById(R.id.rv_setting_list);
        // A RecyclerView binds child views only after measure and layout; 2000 px of height leaves
        // room for all six rows, so getChildAt(5) exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        ShadowLooper.idleMainLooper();

        assertEquals("Settings of cam1", activity.getTitle());
        assertEquals("Basic", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText());
        ((CompoundButton) list.getChildAt(1).findViewById(R.id.item_switch)).setChecked(true);
        list.getChildAt(2).performClick();
        // The check row starts unchecked, so a click toggles it and reports "check low true".
        list.getChildAt(3).performClick();
        SeekBar seek = list.getChildAt(5).findViewById(R.id.item_seek);
        seek.setProgress(70);
        // Only one seek entry is expected, so the value 70 is reported when tracking stops, called
        // here through the shadow's listener.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);

        assertEquals(Arrays.asList("switch mirror true", "click night", "check low true", "seek volume 70"), activity.got);
    }

    @Test
    public void aRowSaysWhetherANewValueChangedIt() {
        CheckClickItem row = DelegateUtil.generateCheckClickItem("night", "Night vision", "Auto", NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, true);
        // NONE becomes ON, so the first update returns true; the same values again return false. A
        // click row going from "Normal" to "Full" returns true, and a switch already on given true
        // returns false.
        assertTrue(row.updateValues(new Object[]{CheckClickItem.CHECK_STATUS.ON, "Auto"}));
        assertEquals(CheckClickItem.CHECK_STATUS.ON, row.getCheckStatus());
        assertFalse(row.updateValues(new Object[]{CheckClickItem.CHECK_STATUS.ON, "Auto"}));
        assertTrue(DelegateUtil.generateClickItem("sd", "SD card", "Normal", NormaItem.LOCATE.END, true)
                .updateValues(new Object[]{"Full"}));
        assertFalse(DelegateUtil.generateSwitchItem("mirror", "Flip", NormaItem.LOCATE.START, true)
                .updateValues(new Object[]{true}));
    }
}
