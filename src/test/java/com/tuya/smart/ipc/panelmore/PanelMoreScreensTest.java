/*
 * Drives the camera's settings screens under Robolectric against the device data loaded from
 * stubs/data.json. It checks the texts and check marks each screen shows and the DP values the
 * screen writes back to the first device of the home. A test may first reshape that data, with
 * addDp or by putting values straight into dps, and must do so before open, because a screen reads
 * the device while it is set up. open builds a screen for CAM, idles the main looper and records
 * its controller in opened so tearDown can end it; dp idles again so a posted publish has landed
 * before a DP is read. Taps and switches go through ScreenTexts, which finds views by the text
 * they show.
 */
package com.tuya.smart.ipc.panelmore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.activity.CameraAntiFlickerActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera settings screens with the camera of stubs/data.json: what they show and what reaches the device. */
@RunWith(RobolectricTestRunner.class)
public class PanelMoreScreensTest {

    /**
     * Device id passed to each screen as extra_camera_uuid and used by dp to look the device up;
     * the tests rely on it naming device 0 of the loaded home, the one addDp edits.
     */
    private static final String CAM = "6c1a2b3c4d5e6f7a8b9c";

    /**
     * Controllers built by open, and by the schedule test directly, in the order they were opened;
     * tearDown ends each of them.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Reloads the whole data file before each test, so each test starts from the file's
        // contents rather than from edits an earlier test made.
        TuyaSdk.load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Takes each opened screen through pause, stop and destroy, ending the lifecycle that
            // setup began.
            controller.pause().stop().destroy();
        }
    }

    /** Gives the camera one more DP (schema and value) before a screen reads it. */
    private static void addDp(String id, String code, String type, String range, Object value) {
        // Always edits device 0 of the home's device list. The schema entry is built by string
        // concatenation, so id, code and type must not contain quotes, and a null range leaves the
        // entry without a range. Call it before open, since a screen reads schema and dps while it
        // is set up.
        JSONObject camera = TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0);
        JSONObject schema = JSON.parseObject("{\"id\":\"" + id + "\",\"code\":\"" + code + "\",\"schemaType\":\"" + type + "\"}");
        if (range != null) {
            schema.put("range", JSON.parseArray(range));
        }
        // Schema entry and value share the same id string, so a later dp(id) reads this value
        // until the screen publishes another.
        camera.getJSONArray("schema").add(schema);
        camera.getJSONObject("dps").put(id, value);
    }

    /**
     * Builds the screen with CAM in its intent and runs setup (create, start, resume, visible). It
     * then registers the screen for tearDown and idles the main looper, so loads the screen posted
     * during setup are done before the test looks at it.
     */
    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent().putExtra("extra_camera_uuid", CAM)).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Object dp(String id) {
        // Idles first so a publish posted by the last tap has reached the device data. The result
        // keeps the type stored there (Boolean, String or Integer in these tests), which is why
        // assertions compare it with true, "2" or 30.
        ShadowLooper.idleMainLooper();
        return TuyaHomeSdk.getDataInstance().getDeviceBean(CAM).getDps().get(id);
    }

    @Test
    public void basicFunctionsFlipThePictureAndTellTheResult() {
        CameraFunctionActivity activity = open(CameraFunctionActivity.class);
        // Flipping the row's switch must publish true to DP 103 and show the success toast.
        ScreenTexts.toggle(activity, "Flip picture");
        assertEquals(true, dp("103"));
        assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nightVisionIsChosenAndShownChecked() {
        CameraNightModeActivity activity = open(CameraNightModeActivity.class);
        // Before any tap, the row for the device's current night mode must show its check mark;
        // here that row is Auto.
        assertTrue(ScreenTexts.checked(activity, "Auto"));
        // Choosing On publishes "2" to DP 108 and moves the only check mark from Auto to On.
        ScreenTexts.click(activity, "On");
        assertEquals("2", dp("108"));
        assertTrue(ScreenTexts.checked(activity, "On"));
        assertFalse(ScreenTexts.checked(activity, "Auto"));
    }

    @Test
    public void antiFlickerListsItsFrequenciesOnACameraWithoutPir() {
        // DP 188 is not in the loaded data, so it is added with three enum values and the value
        // "1", which the screen must show as 50 Hz; choosing 60 Hz must publish "2".
        addDp("188", "basic_anti_flicker", "enum", "[\"0\",\"1\",\"2\"]", "1");
        CameraAntiFlickerActivity activity = open(CameraAntiFlickerActivity.class);
        assertTrue(ScreenTexts.checked(activity, "50 Hz"));
        ScreenTexts.click(activity, "60 Hz");
        assertEquals("2", dp("188"));
    }

    @Test
    public void motionDetectionSwitchesOffAndOpensItsSensitivity() {
        CameraMotionMonitorActivity activity = open(CameraMotionMonitorActivity.class);
        // The first toggle turns detection off (DP 134 false); the second turns it back on before
        // the sensitivity row is tapped.
        ScreenTexts.toggle(activity, "Motion detection");
        assertEquals(false, dp("134"));
        ScreenTexts.toggle(activity, "Motion detection");
        ScreenTexts.click(activity, "Motion sensitivity");
        // The tap only records an intent, because Robolectric does not launch it; the sensitivity
        // screen is therefore opened separately with open.
        assertEquals(CameraMotionSensitivityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CameraMotionSensitivityActivity sensitivity = open(CameraMotionSensitivityActivity.class);
        ScreenTexts.click(sensitivity, "High sensitivity");
        assertEquals("2", dp("106"));
    }

    @Test
    public void storageShowsTheCardAndFormatsItAfterAsking() {
        // DP 109 holds three numbers separated by '|'. The screen must show them as 30.0, 1.0 and
        // 29.0 GB, each number divided by 1048576 (31457280 / 1048576 = 30).
        TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0).getJSONObject("dps")
                .put("109", "31457280|1048576|30408704");
        CameraStorageCardActivity activity = open(CameraStorageCardActivity.class);
        List<String> texts = ScreenTexts.of(activity);
        assertTrue(texts.toString(), texts.contains("30.0 GB") && texts.contains("1.0 GB") && texts.contains("29.0 GB"));
        // Tapping Format only asks first: DP 111 stays false until the dialog's positive button is
        // pressed.
        ScreenTexts.click(activity, "Format SD card");
        assertEquals(false, dp("111"));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(true, dp("111"));
        // Advances the looper clock six seconds so work the screen scheduled after formatting
        // runs. That work must end with the success toast and with the used size no longer shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("The SD card was formatted", ShadowToast.getTextOfLatestToast());
        assertFalse(ScreenTexts.of(activity).contains("1.0 GB"));

        ScreenTexts.click(activity, "Recording schedule");
        Intent schedule = shadowOf(activity).getNextStartedActivity();
        // The schedule screen receives extra_dp as a JSON array; its first entry must be DP 150,
        // with selected pointing at On in rangeValues.
        JSONObject recording = JSON.parseArray(schedule.getStringExtra("extra_dp")).getJSONObject(0);
        assertEquals("150", recording.getString("dpId"));
        assertEquals("On", recording.getJSONArray("rangeValues").getString(recording.getIntValue("selected")));
    }

    @Test
    public void aFormatThatTheCameraFailsIsToldAsFailed() {
        // Puts under onPublish for DP 111 a list of two DP 117 values, 25 and then -1; with these,
        // the format must end in the Failed toast after the same six-second wait.
        TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0).getJSONObject("onPublish")
                .put("111", JSON.parseArray("[{\"117\":25},{\"117\":-1}]"));
        CameraStorageCardActivity activity = open(CameraStorageCardActivity.class);
        ScreenTexts.click(activity, "Format SD card");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void talkModeBecomesTwoWayAndIsRemembered() {
        CameraTalkModeActivity activity = open(CameraTalkModeActivity.class);
        // One-way talk is the row checked when the screen opens.
        assertTrue(ScreenTexts.checked(activity, "One-way talk"));
        ScreenTexts.click(activity, "Two-way talk");
        assertEquals("2", dp("136"));
        // Besides publishing "2" to DP 136, the screen stores int 2 under callmode in the
        // preferences for CAM; the default of -1 makes a missing value fail the assertion.
        assertEquals(2, new SharedPreferencesUtil(activity, CAM).getIntValue("callmode", -1));
        assertTrue(ScreenTexts.checked(activity, "Two-way talk"));
    }

    @Test
    public void alarmTimeIsSavedAndTheScreenClosesWhenTheCameraTakesIt() {
        // With a start|end value in DP 114, the all-day switch must be visible, and saving without
        // changes must publish the same string and close the screen.
        TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0).getJSONObject("dps")
                .put("114", "22:00|23:30");
        CameraLocalAlarmOpenTimeActivity activity = open(CameraLocalAlarmOpenTimeActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sw_alarm_all_day).getVisibility());
        activity.findViewById(R.id.btn_alarm_time_save).performClick();
        assertEquals("22:00|23:30", dp("114"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmTimeWithoutAnEndOpensWithTheEndAtMidnight() {
        // The value has no '|' end part. The shown texts 1 to 4 must read 22 and 00 for the start
        // and 00 and 00 for the end; the text at index 0 is skipped.
        TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0).getJSONObject("dps").put("114", "22:00");
        CameraLocalAlarmOpenTimeActivity activity = open(CameraLocalAlarmOpenTimeActivity.class);
        assertEquals(Arrays.asList("22", "00", "00", "00"), ScreenTexts.of(activity).subList(1, 5));
    }

    @Test
    public void detectionAreaIsDraggedAndSavedInPercent() {
        CameraScreenNapShotActivity activity = open(CameraScreenNapShotActivity.class);
        View area = activity.findViewById(R.id.fl_designated_area);
        // The two ratios serve as the area's width and height, so the drag below runs from (1/4
        // width, 1/2 height) to (3/4 width, full height).
        float width = com.tuya.smart.cmera.uiview.utils.DensityUtil.WRATIO;
        float height = com.tuya.smart.cmera.uiview.utils.DensityUtil.HRATIO;
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width / 4, height / 2, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width * 3 / 4, height, 0));
        activity.findViewById(R.id.btn_designated_save).performClick();
        // DP 169 holds JSON whose region0 is in percent: x = 25, y = 50, xlen = 75 - 25 = 50 and
        // ylen = 100 - 50 = 50.
        JSONObject region = JSON.parseObject(String.valueOf(dp("169"))).getJSONObject("region0");
        assertEquals(25, region.getIntValue("x"));
        assertEquals(50, region.getIntValue("y"));
        assertEquals(50, region.getIntValue("xlen"));
        assertEquals(50, region.getIntValue("ylen"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundDetectionSwitchedOnShowsItsSensitivity() {
        // DP 140 is added at "0", and while sound detection is off no Low text is shown.
        addDp("140", "decibel_sensitivity", "enum", "[\"0\",\"1\"]", "0");
        CameraSoundCheckActivity activity = open(CameraSoundCheckActivity.class);
        assertFalse(ScreenTexts.of(activity).contains("Low"));
        ScreenTexts.toggle(activity, "Sound detection");
        // Switching detection on publishes true to DP 139; after that, Low, the row for value "0",
        // must be checked.
        assertEquals(true, dp("139"));
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTexts.checked(activity, "Low"));
        assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageWithoutACardSaysSo() {
        // An int 5 in DP 110 must make the screen, on open, show a dialog whose message reads No
        // SD card.
        TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0).getJSONObject("dps").put("110", 5);
        open(CameraStorageCardActivity.class);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No SD card", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aRingIsPairedAndTheScreenCloses() {
        // With DP 175 at "0" the pair button is visible; tapping it must publish "1" and close the
        // screen.
        addDp("175", "doorbell_ring_exist", "enum", "[\"0\",\"1\"]", "0");
        CameraMatchDoorBellRingActivity activity = open(CameraMatchDoorBellRingActivity.class);
        View pair = activity.findViewById(R.id.btn_match_ring);
        assertEquals(View.VISIBLE, pair.getVisibility());
        pair.performClick();
        assertEquals("1", dp("175"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowBatteryAlarmIsChosenWithinTheCamerasBounds() {
        // DPs 145 and 146 are added before open. The picker from Low battery alarm must be bounded
        // 10 to 50 and start at 20, and its confirmed value, 30, is written to DP 147 as an int.
        addDp("145", "wireless_electricity", "value", null, 80);
        addDp("146", "wireless_powermode", "enum", "[\"0\",\"1\"]", "0");
        CameraElectricActivity activity = open(CameraElectricActivity.class);
        ScreenTexts.click(activity, "Low battery alarm");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = ScreenTexts.child(dialog.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(10, picker.getMinValue());
        assertEquals(50, picker.getMaxValue());
        assertEquals(20, picker.getValue());
        picker.setValue(30);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(30, dp("147"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ringToneIsChosenFromTheChimeSettings() {
        // With chime settings "1", an existing ring and tune "1", the screens must show Digital
        // chime and check Ring 1; choosing Ring 3 then publishes "3" to DP 156.
        addDp("165", "chime_settings", "enum", "[\"0\",\"1\",\"2\"]", "1");
        addDp("175", "doorbell_ring_exist", "enum", "[\"0\",\"1\"]", "1");
        addDp("156", "chime_ring_tune", "enum", "[\"1\",\"2\",\"3\",\"4\"]", "1");
        CameraSettingBellChimeActivity chime = open(CameraSettingBellChimeActivity.class);
        assertTrue(ScreenTexts.of(chime).contains("Digital chime"));
        ScreenTexts.click(chime, "Ring tone");
        assertEquals(CameraSelectBellRingSoundActivity.class.getName(),
                shadowOf(chime).getNextStartedActivity().getComponent().getClassName());
        CameraSelectBellRingSoundActivity tune = open(CameraSelectBellRingSoundActivity.class);
        assertTrue(ScreenTexts.checked(tune, "Ring 1"));
        ScreenTexts.click(tune, "Ring 3");
        assertEquals("3", dp("156"));
        assertTrue(ScreenTexts.checked(tune, "Ring 3"));
    }

    @Test
    public void chimeRunTimeIsShownOnceTheCameraReportsIt() {
        addDp("165", "chime_settings", "enum", "[\"0\",\"1\",\"2\"]", "1");
        addDp("175", "doorbell_ring_exist", "enum", "[\"0\",\"1\"]", "1");
        // DP 166 starts at 5; once 12 is confirmed in the picker, the screen must publish int 12,
        // show Ring time 12 s and dismiss the dialog.
        addDp("166", "chime_time", "value", null, 5);
        CameraSettingBellChimeActivity chime = open(CameraSettingBellChimeActivity.class);
        ScreenTexts.click(chime, "Digital chime time");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ScreenTexts.child(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(12);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(12, dp("166"));
        assertTrue(ScreenTexts.of(chime).contains("Ring time 12 s"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRecordingScheduleIsSavedListedAndRemoved() {
        CameraStorageCardActivity storage = open(CameraStorageCardActivity.class);
        ScreenTexts.click(storage, "Recording schedule");
        // The schedule screen is built from the exact intent the storage screen started, so it
        // gets the same extras; it is also registered for tearDown.
        ActivityController<NewDpAlarmActivity> controller = Robolectric.buildActivity(NewDpAlarmActivity.class,
                shadowOf(storage).getNextStartedActivity()).setup();
        opened.add(controller);
        NewDpAlarmActivity schedule = controller.get();
        ScreenTexts.click(schedule, "Time");
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 08:30 in the time dialog before confirming; Off then sets the recording action for
        // this entry before Save.
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenTexts.click(schedule, "Off");
        ScreenTexts.click(schedule, "Save");
        List<String> texts = ScreenTexts.of(schedule);
        assertTrue(texts.toString(), texts.contains("08:30") && texts.contains("Local recording: Off"));

        // Tapping the saved entry brings up a dialog whose positive button removes the entry, so
        // its Local recording: Off line disappears.
        ScreenTexts.click(schedule, "08:30");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(ScreenTexts.of(schedule).contains("Local recording: Off"));
    }
}
