/*
 * Drives each old-panel settings screen through Robolectric against one camera loaded from the
 * DATA JSON, then checks both the rows a screen lists and the data points it writes back. Each
 * test loads DATA in setUp (some reload an edited copy) and opens a screen with open, which
 * records its controller so tearDown can shut it down. Rows are read and acted on through list,
 * texts, row, tap and flip, which all find rows by their exact title. After every action the main
 * looper is idled so posted work runs before the assertions; dps() then reads the camera's current
 * data points, and ShadowToast and ShadowDialog expose the toasts and dialogs the screen raised.
 */
package com.tuya.smart.ipc.old.panelmore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.activity.CameraChimeActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraMotionMonitorActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.ipc.panelmore.ScreenTexts;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old panel's screens, opened as the app opens them, against a camera of the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPanelScreensTest {

    /**
     * Device id used in the intent extra, in DATA's devId and in every dps() lookup; all three
     * must agree or the screens find no camera.
     */
    static final String CAM = "oldcam";

    /** A camera with sound detection, an SD card and the settings that the old panel's models read. */
    static final String DATA = "{'home':{'devices':[{'devId':'oldcam','name':'Porch','isOnline':true,"
            + "'dps':{'109':'30000|1200|28800','110':1,'111':false,'117':100,'150':true,'151':'1','139':false,'140':'1',"
            + "'134':true,'135':false,'114':'08:00|18:00','106':'1','133':'5','145':0,'146':'1','147':20,"
            + "'156':'2','157':40,'175':'1','165':'0','166':5,'103':false,'104':false,'107':false,'153':false,'152':'1'},"
            + "'schema':[{'id':'109','schemaType':'string','mode':'ro'},{'id':'110','schemaType':'value','min':1,'max':5,'mode':'ro'},"
            + "{'id':'111','schemaType':'bool'},{'id':'117','schemaType':'value','min':-2000,'max':100,'mode':'ro'},"
            + "{'id':'150','schemaType':'bool'},{'id':'151','schemaType':'enum','range':['1','2']},"
            + "{'id':'139','schemaType':'bool'},{'id':'140','schemaType':'enum','range':['0','1']},"
            + "{'id':'134','schemaType':'bool'},{'id':'135','schemaType':'bool'},{'id':'114','schemaType':'string'},"
            + "{'id':'106','schemaType':'enum','range':['0','1','2']},{'id':'133','schemaType':'enum','range':['1','5','10']},"
            + "{'id':'145','schemaType':'value','min':0,'max':100,'mode':'ro'},{'id':'146','schemaType':'enum','range':['0','1'],'mode':'ro'},"
            + "{'id':'147','schemaType':'value','min':10,'max':50},{'id':'156','schemaType':'enum','range':['1','2','3','4']},"
            + "{'id':'157','schemaType':'value','min':0,'max':100},{'id':'175','schemaType':'enum','range':['0','1']},"
            + "{'id':'165','schemaType':'enum','range':['0','1','2']},{'id':'166','schemaType':'value','min':1,'max':10},"
            + "{'id':'103','schemaType':'bool'},{'id':'104','schemaType':'bool'},{'id':'107','schemaType':'bool'},"
            + "{'id':'132','schemaType':'bool'},{'id':'153','schemaType':'bool'},{'id':'162','schemaType':'bool'},"
            + "{'id':'152','schemaType':'enum','range':['0','1','2','3']}]}]},"
            + "'cloud':{'tuya.m.device.get':{'devId':'oldcam','name':'Porch'},"
            + "'tuya.m.sharing.sharer.resowner.find':{'name':'Alice'},'tuya.m.sharing.sharer.remove.res':true}}";

    /**
     * Controllers of every screen opened in the current test, in opening order; JUnit builds a new
     * instance per test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Reloading before each test keeps data points written by an earlier test from carrying
        // over; tests that need another device state call load again with an edited copy of DATA.
        TuyaSdk.load(DATA);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            // Runs the rest of the lifecycle so no activity from this test stays resumed into the
            // next one.
            screen.pause().stop().destroy();
        }
    }

    static Map<String, Object> dps() {
        // Fetched anew on each call, so assertions see the values the screen wrote after the last
        // action.
        return TuyaHomeSdk.getDataInstance().getDeviceBean(CAM).getDps();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume with the camera id in the
        // extra that the screens read.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent().putExtra("extra_camera_uuid", CAM)).setup();
        opened.add(controller);
        T activity = controller.get();
        // Runs work the screen posted while starting, such as filling its list, before the test
        // looks at it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // The list id comes from the ui view library's R, while the row ids below come from this
        // package's R.
        RecyclerView list = activity.findViewById(com.tuya.smart.cmera.uiview.R.id.rv_setting_list);
        // Measuring and laying out by hand makes the RecyclerView create its child rows; the 4000
        // px height lets every row of these screens become a child, and rows below it would not be
        // seen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The titles and sub-titles that the list shows, in order. */
    private static List<String> texts(Activity activity) {
        RecyclerView list = list(activity);
        List<String> texts = new ArrayList<>();
        // Only laid-out children are visited, in on-screen order, with each row's title before its
        // subtitle.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.item_title, R.id.item_subtitle}) {
                TextView text = list.getChildAt(i).findViewById(id);
                // Hidden or empty text views are skipped, so a row without a subtitle adds one
                // entry and a row with one adds two.
                if (text != null && text.getVisibility() == View.VISIBLE && text.getText().length() > 0) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts;
    }

    private static View row(Activity activity, String title) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_title);
            // contentEquals compares the text exactly, so case and spacing must match; the first
            // matching row wins.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists everything the screen shows, so a renamed or missing row is
        // easy to spot.
        throw new AssertionError("no row " + title + " in " + texts(activity));
    }

    private static void tap(Activity activity, String title) {
        View row = row(activity, title);
        // performClick returns false when the row itself has no click listener, and the click then
        // goes to the title view, which some rows listen on instead.
        if (!row.performClick()) {
            row.findViewById(R.id.item_title).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * setChecked notifies the switch's listener only when the state changes, so flipping to the
     * current state sends nothing.
     */
    private static void flip(Activity activity, String title, boolean on) {
        ((CompoundButton) row(activity, title).findViewById(R.id.item_switch)).setChecked(on);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void soundScreenTurnsDetectionOnThenSetsItsSensitivity() {
        CameraSoundCheckActivity screen = open(CameraSoundCheckActivity.class);
        // With detection off in DATA, the sensitivity rows are hidden and only the switch shows.
        assertEquals(Arrays.asList("Sound detection"), texts(screen));

        flip(screen, "Sound detection", true);
        // Turning the switch on writes true to dp 139 and shows the success toast.
        assertEquals(true, dps().get("139"));
        assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());
        // Enabling detection reveals the sensitivity header and its two choices, with High checked
        // to match the '1' already in dp 140.
        assertEquals(Arrays.asList("Sound detection", "Sound sensitivity", "High", "Low"), texts(screen));
        assertTrue(row(screen, "High").findViewById(R.id.item_check).isShown());

        tap(screen, "Low");
        // Choosing Low writes "0" to dp 140 and moves the check mark.
        assertEquals("0", dps().get("140"));
        assertTrue(row(screen, "Low").findViewById(R.id.item_check).isShown());
        assertFalse(row(screen, "High").findViewById(R.id.item_check).isShown());
    }

    @Test
    public void storageScreenShowsTheCardAndFormatsIt() {
        CameraStorageCardActivity screen = open(CameraStorageCardActivity.class);
        assertTrue(screen.findViewById(R.id.rv_setting_list).isShown());
        List<String> shown = texts(screen);
        // Total, Used and Free are the three parts of dp 109, "30000|1200|28800", split on the
        // bars in that order.
        assertEquals(Arrays.asList("SD card storage", "Total", "30000", "Used", "1200", "Free", "28800",
                "Local recording", "Recording mode", "Continuous recording", "Event recording", "Format SD card"), shown);

        tap(screen, "Format SD card");
        // Formatting asks first; nothing is written until the positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, dps().get("111"));
        // Advancing the looper clock by three seconds runs work posted with a delay, after which
        // the success toast is the latest.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("The SD card was formatted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageScreenTellsOfABrokenOrMissingCard() {
        // Setting dp 110 to 2 and the capacities to zero gives a card state for which the screen
        // raises two alert dialogs.
        TuyaSdk.load(DATA.replace("'110':1", "'110':2").replace("'30000|1200|28800'", "'0|0|0'"));
        CameraStorageCardActivity screen = open(CameraStorageCardActivity.class);
        List<String> messages = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                messages.add(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            }
        }
        // Messages are compared in the order the dialogs were shown, and the list is hidden while
        // they show.
        assertEquals(Arrays.asList("The SD card cannot be read", "No SD card"), messages);
        assertFalse(screen.findViewById(R.id.rv_setting_list).isShown());
    }

    @Test
    public void storageScreenTellsThatAnOfflineCameraDidNotAnswer() {
        // With the camera offline the screen shows an alert instead of the list.
        TuyaSdk.load(DATA.replace("'isOnline':true", "'isOnline':false"));
        CameraStorageCardActivity screen = open(CameraStorageCardActivity.class);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The camera did not answer", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.findViewById(R.id.rv_setting_list).isShown());
    }

    @Test
    public void talkScreenKeepsTheChosenMode() {
        CameraTalkModeActivity screen = open(CameraTalkModeActivity.class);
        assertTrue(row(screen, "One-way talk").findViewById(R.id.item_check).isShown());

        tap(screen, "Two-way talk");
        // The choice is kept in the per-camera preferences under "callmode", 2 standing for
        // two-way talk as this test shows.
        assertEquals(2, new SharedPreferencesUtil(screen, CAM).getIntValue("callmode", 0));
        assertTrue(row(screen, "Two-way talk").findViewById(R.id.item_check).isShown());
        assertFalse(row(screen, "One-way talk").findViewById(R.id.item_check).isShown());
    }

    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Chooses the entry at the place given in the list dialog shown last. */
    private static void choose(int place) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, place, place);
        // The click above passes no view and uses place as both position and item id; idling then
        // runs the handler's posted work.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the positive button of whichever dialog was shown last, so it must follow right
     * after the step that raises that dialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsHomeShowsTheCameraRowsAndOpensTheOldScreens() {
        CameraSettingActivity screen = open(CameraSettingActivity.class);
        // Rows with a current value appear as a title followed by its subtitle, for example Sound
        // detection then Off because dp 139 is false.
        assertEquals(Arrays.asList("Device name", "Porch", "Device information", "Basic functions", "Motion detection", "Medium",
                "Sound detection", "Off", "PIR sensor", "Low", "SD card storage", "Talk mode", "Ring", "Battery", "Chime type", "Mechanical chime",
                "Amazon Echo", "Firmware information", "Help and feedback", "Restart device", "Remove device"), texts(screen));

        tap(screen, "Device information");
        // The info dialog's message is built from the cloud answer for tuya.m.device.get in DATA.
        assertEquals("devId: oldcam\nname: Porch", message(ShadowDialog.getLatestDialog()));

        tap(screen, "Motion detection");
        Intent motion = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraMotionMonitorActivity.class.getName(), motion.getComponent().getClassName());
        assertEquals(CAM, motion.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void settingsHomeRestartsTheCameraOnceConfirmed() {
        CameraSettingActivity screen = open(CameraSettingActivity.class);
        tap(screen, "Restart device");
        confirm();
        // dp 162 has a schema entry but no value in DATA, so true here can only come from the
        // confirmed restart.
        assertEquals(true, dps().get("162"));
    }

    @Test
    public void settingsHomePirRowOpensThePirScreen() {
        CameraSettingActivity screen = open(CameraSettingActivity.class);
        tap(screen, "PIR sensor");
        Intent pir = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraPIRActivity.class.getName(), pir.getComponent().getClassName());
        assertEquals(CAM, pir.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void settingsHomeRefusesAnEmptyName() {
        CameraSettingActivity screen = open(CameraSettingActivity.class);
        tap(screen, "Device name");
        // The name dialog's EditText is found in its decor view and cleared before confirming.
        ScreenTexts.child(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("");
        confirm();
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a toast and the stored name stays as it was.
        assertEquals("Porch", TuyaHomeSdk.getDataInstance().getDeviceBean(CAM).getName());
    }

    @Test
    public void basicFunctionsSendTheirSwitchesAndCalibrateOnceConfirmed() {
        CameraFunctionActivity screen = open(CameraFunctionActivity.class);
        flip(screen, "Flip picture", true);
        assertEquals(true, dps().get("103"));

        tap(screen, "Calibrate");
        // dp 132 has no value in DATA, so its absence shows that Calibrate waits for confirmation
        // before sending.
        assertFalse(dps().containsKey("132"));
        confirm();
        assertEquals(true, dps().get("132"));
    }

    @Test
    public void motionScheduleRowOpensTheCameraAlarmSchedule() {
        CameraMotionMonitorActivity screen = open(CameraMotionMonitorActivity.class);
        tap(screen, "Scheduled");
        Intent schedule = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewDpAlarmActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule screen takes the id under "extra_devid", not the camera extra the other
        // screens use.
        assertEquals(CAM, schedule.getStringExtra("extra_devid"));
    }

    @Test
    public void batteryScreenSendsTheChosenLowBatteryAlarm() {
        CameraElectricActivity screen = open(CameraElectricActivity.class);
        tap(screen, "Low battery alarm");
        // Place 20 is expected to give 30 on dp 147, that is 10 + 20, so the list starts at the
        // schema minimum of 10 in steps of one.
        choose(20);
        assertEquals(30, dps().get("147"));
        assertTrue(texts(screen).contains("30%"));
    }

    @Test
    public void ringScreenSendsTheChosenRing() {
        CameraDoorBellRingActivity screen = open(CameraDoorBellRingActivity.class);
        tap(screen, "Ring 3");
        // The ring is sent as the enum string "3", not a number.
        assertEquals("3", dps().get("156"));
        assertTrue(row(screen, "Ring 3").findViewById(R.id.item_check).isShown());
        assertFalse(row(screen, "Ring 2").findViewById(R.id.item_check).isShown());
    }

    @Test
    public void chimeScreenSendsTheChosenTypeAndTheDigitalTime() {
        CameraChimeActivity screen = open(CameraChimeActivity.class);
        tap(screen, "Digital chime");
        assertEquals("1", dps().get("165"));
        // Choosing the digital chime reveals its time row, whose subtitle is dp 166's current
        // value of 5.
        assertEquals(Arrays.asList("Mechanical chime", "Digital chime", "No chime", "Digital chime time", "5"), texts(screen));

        tap(screen, "Digital chime time");
        choose(7);
        // Place 7 is expected to give 8, that is the schema minimum 1 + 7; index 4 of the texts is
        // that row's subtitle.
        assertEquals(8, dps().get("166"));
        assertEquals("8", texts(screen).get(4));
    }
}
