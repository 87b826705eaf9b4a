package com.tuya.smart.ipc.old.panelmore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraTalkModeActivity;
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

    static final String CAM = "oldcam";

    /** A camera with sound detection, an SD card and the settings that the old panel's models read. */
    static final String DATA = "{'home':{'devices':[{'devId':'oldcam','name':'Porch','isOnline':true,"
            + "'dps':{'109':'30000|1200|28800','110':1,'111':false,'117':100,'150':true,'151':'1','139':false,'140':'1',"
            + "'134':true,'135':false,'114':'08:00|18:00','106':'1','133':'5','145':0,'146':'1','147':20,"
            + "'156':'2','157':40,'175':'1','165':'0','166':5,'103':false,'104':false,'107':false,'153':false},"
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
            + "{'id':'132','schemaType':'bool'},{'id':'153','schemaType':'bool'}]}]},"
            + "'cloud':{'tuya.m.device.get':{'devId':'oldcam','name':'Porch'},"
            + "'tuya.m.sharing.sharer.resowner.find':{'name':'Alice'},'tuya.m.sharing.sharer.remove.res':true}}";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TuyaSdk.load(DATA);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    static Map<String, Object> dps() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(CAM).getDps();
    }

    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent().putExtra("extra_camera_uuid", CAM)).setup();
        opened.add(controller);
        T activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(com.tuya.smart.cmera.uiview.R.id.rv_setting_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The titles and sub-titles that the list shows, in order. */
    private static List<String> texts(Activity activity) {
        RecyclerView list = list(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.item_title, R.id.item_subtitle}) {
                TextView text = list.getChildAt(i).findViewById(id);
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
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(activity));
    }

    private static void tap(Activity activity, String title) {
        View row = row(activity, title);
        if (!row.performClick()) {
            row.findViewById(R.id.item_title).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static void flip(Activity activity, String title, boolean on) {
        ((CompoundButton) row(activity, title).findViewById(R.id.item_switch)).setChecked(on);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void soundScreenTurnsDetectionOnThenSetsItsSensitivity() {
        CameraSoundCheckActivity screen = open(CameraSoundCheckActivity.class);
        assertEquals(Arrays.asList("Sound detection"), texts(screen));

        flip(screen, "Sound detection", true);
        assertEquals(true, dps().get("139"));
        assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Sound detection", "Sound sensitivity", "High", "Low"), texts(screen));
        assertTrue(row(screen, "High").findViewById(R.id.item_check).isShown());

        tap(screen, "Low");
        assertEquals("0", dps().get("140"));
        assertTrue(row(screen, "Low").findViewById(R.id.item_check).isShown());
        assertFalse(row(screen, "High").findViewById(R.id.item_check).isShown());
    }

    @Test
    public void storageScreenShowsTheCardAndFormatsIt() {
        CameraStorageCardActivity screen = open(CameraStorageCardActivity.class);
        assertTrue(screen.findViewById(R.id.rv_setting_list).isShown());
        List<String> shown = texts(screen);
        assertEquals(Arrays.asList("SD card storage", "Total", "30000", "Used", "1200", "Free", "28800",
                "Local recording", "Recording mode", "Event recording", "Continuous recording", "Format SD card"), shown);

        tap(screen, "Format SD card");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, dps().get("111"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("The SD card was formatted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageScreenTellsOfABrokenOrMissingCard() {
        TuyaSdk.load(DATA.replace("'110':1", "'110':2").replace("'30000|1200|28800'", "'0|0|0'"));
        CameraStorageCardActivity screen = open(CameraStorageCardActivity.class);
        List<String> messages = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                messages.add(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("The SD card cannot be read", "No SD card"), messages);
        assertFalse(screen.findViewById(R.id.rv_setting_list).isShown());
    }

    @Test
    public void storageScreenTellsThatAnOfflineCameraDidNotAnswer() {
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
        assertEquals(2, new SharedPreferencesUtil(screen, CAM).getIntValue("callmode", 0));
        assertTrue(row(screen, "Two-way talk").findViewById(R.id.item_check).isShown());
        assertFalse(row(screen, "One-way talk").findViewById(R.id.item_check).isShown());
    }
}
