/*
 * Exercises the TOCO camera's live view, SD-card playback, intercom volume and settings entry
 * under Robolectric. setUp loads one online device that has a battery DP, a P2P config and two of
 * today's records, and grants the storage permission so snapshots and clips can be written. A test
 * may call load again before opening a screen to change that data. open builds a screen for the
 * camera's id and keeps its controller; tearDown destroys those screens, releases the camera held
 * by TOCOCameraManager and drains the looper for a while. Camera results arrive asynchronously, so
 * tests wait with await, which polls a condition between looper idles, and they find views with
 * the recursive withText and find helpers.
 */
package com.tuya.smart.ipc.camera.tocopanel;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.cmera.uiview.calendar.MessageCenterCalendarViewTest;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPlaybackActivity;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCODeviceVolumeActivity;
import com.tuya.smart.ipc.camera.tocopanel.model.ControlBoardModel;
import com.tuya.smart.ipc.camera.tocopanel.presenter.ControlBoardPresenter;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unnamed.LoadingUtils;
import unnamed.UrlBuilder;
import unnamed.UrlRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The TOCO camera's live view, SD playback and intercom volume screens over the P2P stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TocoPanelTest {

    private static final String TOCO = "toco1";
    /**
     * Today's date as yyyyMMdd in the default locale's calendar; the records are stored under this
     * key, so a playback screen that opens on today finds them.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Two records: type 1 at 07:15:02 lasting 30 and type 2 at 08:30:15 lasting 45. The
        // playback test expects them as a "Doorbell" row and a "Motion detected" row.
        load(true, "[{\"type\":1,\"file\":\"071502\",\"last\":30},{\"type\":2,\"file\":\"083015\",\"last\":45}]");
        // The snapshot and record functions write under the external storage's Camera folder, so
        // they need this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // TOCOCameraManager holds the camera across screens, so it is destroyed here to make each
        // test start from a new connection.
        TOCOCameraManager.getInstance().onDestroyTOCOCamera();
        // let the camera's last results reach the bus before the looper is reset
        for (int i = 0; i < 50; i++) {
            // 50 rounds of idling and a 10 ms sleep give about half a second of wall time for
            // callbacks from other threads to be posted and run.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * online decides whether the camera can connect, and todayRecords is the JSON array stored
     * under TODAY. DP 145 is a read-only battery value of 20 in the range 0 to 100, which the
     * panel shows as "Battery 20%". intercom_volume starts at 6, and the cloud config lists two
     * P2P ids.
     */
    private static void load(boolean online, String todayRecords) {
        TuyaSdk.load("{\"home\":{\"devices\":[{\"devId\":\"" + TOCO + "\",\"name\":\"Door\",\"uiName\":\"TOSEECamera\","
                + "\"isOnline\":" + online + ",\"schema\":[{\"id\":\"145\",\"code\":\"wireless_electricity\",\"mode\":\"ro\","
                + "\"schemaType\":\"value\",\"min\":0,\"max\":100}],\"dps\":{\"145\":20},"
                + "\"toco\":{\"p2pId\":\"P2P-1\",\"key\":\"s:k\",\"config\":{\"intercom_volume\":6},\"records\":{\"" + TODAY + "\":" + todayRecords + "}}}]},"
                + "\"cloud\":{\"tuya.m.ipc.config.get\":{\"p2pId\":\"P2P-1,P2P-2\",\"p2pConfig\":{\"initStr\":\"s\",\"p2pKey\":\"k\"}}}}");
    }

    private <T extends android.app.Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_camera_uuid", TOCO);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Tries up to 500 times, idling the main looper before each check so that posted work runs
     * first, and sleeps 10 ms between tries, so it gives up after roughly five seconds plus looper
     * time. Any exception from the condition propagates; a condition that never holds ends in
     * AssertionError.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first over the view tree; returns the first TextView whose whole text equals text, or
     * null. contentEquals compares the CharSequence, so styled text also matches.
     */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads back the intercom volume that the camera wrote into the loaded data, under the first
     * device's toco config.
     */
    private static int configVolume() {
        return TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").getJSONObject(0)
                .getJSONObject("toco").getJSONObject("config").getIntValue("intercom_volume");
    }

    @Test
    public void liveViewPlaysAndRecordsAClip() throws Exception {
        final TOCOCameraPanelActivity panel = open(TOCOCameraPanelActivity.class);
        final View loading = panel.findViewById(R.id.lv_video_loading);
        // The loading view is hidden once the stream plays, so waiting for GONE waits for the
        // connection.
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals("Battery 20%", ((TextView) panel.findViewById(R.id.tv_toco_electric)).getText().toString());

        // The "Record" label sits inside the clickable cell, so the click and the enabled check go
        // to its parent.
        final View record = (View) withText(panel.findViewById(R.id.rv_toco_panel), "Record").getParent();
        assertTrue(record.isEnabled());
        record.performClick();
        final View time = panel.findViewById(R.id.tv_toco_record_time);
        // The record time becomes visible once recording has begun; by then exactly one .mp4 file
        // exists in the Camera folder.
        await(() -> time.getVisibility() == View.VISIBLE);
        File[] clips = new File(Environment.getExternalStorageDirectory(), "Camera").listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].getName().endsWith(".mp4"));
        // Two seconds of looper time advance the recording timer to 00:02.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:02", ((TextView) time).getText().toString());

        // A second click stops the recording; the timer hides and the save is confirmed by a
        // toast.
        record.performClick();
        await(() -> time.getVisibility() == View.GONE);
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSnapshotIsSavedAndToasted() throws Exception {
        final TOCOCameraPanelActivity panel = open(TOCOCameraPanelActivity.class);
        final View loading = panel.findViewById(R.id.lv_video_loading);
        await(() -> loading.getVisibility() == View.GONE);
        ((View) withText(panel.findViewById(R.id.rv_toco_panel), "Snapshot").getParent()).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "Camera");
        // The snapshot toast shows the folder path, so the wait ends once the .jpg has been
        // written.
        await(() -> dir.getAbsolutePath().equals(ShadowToast.getTextOfLatestToast()));
        File[] shots = dir.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);
    }

    @Test
    public void theCalendarInTheLiveViewLeavesNoLoadingShown() throws Exception {
        TOCOCameraPanelActivity panel = open(TOCOCameraPanelActivity.class);
        final View loading = panel.findViewById(R.id.lv_video_loading);
        await(() -> loading.getVisibility() == View.GONE);
        // A second presenter on the same panel. MSG_SHOW_CLANDER brings up the calendar, and
        // destroying the presenter afterwards must leave no loading indicator active.
        ControlBoardPresenter board = new ControlBoardPresenter(panel, panel, panel, TOCO);
        board.handleMessage(Message.obtain(null, ControlBoardModel.MSG_SHOW_CLANDER));
        ShadowLooper.idleMainLooper();
        board.onDestroy();
        assertFalse(LoadingUtils.isLoading());
    }

    @Test
    public void anOfflineCameraShowsTheConnectionErrorAndKeepsTheFunctionsOff() throws Exception {
        // Reloads the device as offline with no records before the screen opens.
        load(false, "[]");
        TOCOCameraPanelActivity panel = open(TOCOCameraPanelActivity.class);
        final View rv = panel.findViewById(R.id.rv_toco_panel);
        // The connection error text is placed inside the loading view, so the search starts there.
        await(() -> withText(panel.findViewById(R.id.lv_video_loading), "Could not connect to the camera") != null);
        assertFalse(((View) withText(rv, "Record").getParent()).isEnabled());
    }

    @Test
    public void playbackListsTheDaysRecordingsAndPlaysTheFirst() throws Exception {
        TOCOCameraPlaybackActivity playback = open(TOCOCameraPlaybackActivity.class);
        final RecyclerView rows = playback.findViewById(R.id.rv_rec_timer);
        // Gets the camera from the manager so the test can check its playback state and its month
        // cache.
        final ITOCOCamera camera = TOCOCameraManager.generateTOCOCamera(playback, null);
        // Waits until both record rows are laid out, the camera is in playback mode and the month
        // cache has been filled.
        await(() -> rows.getChildCount() == 2 && camera.isPlayback() && !camera.getPlaybackDataMonthCache().isEmpty());
        assertNotNull(withText(rows.getChildAt(0), "07:15:02"));
        assertNotNull(withText(rows.getChildAt(0), "Doorbell"));
        assertNotNull(withText(rows.getChildAt(1), "Motion detected"));
        assertTrue(rows.getChildAt(0).isSelected());
        // The cache maps a yyyyMM key to the days that have records. For a TODAY of yyyyMMdd, the
        // key is its first six characters and the list holds only the two-digit day.
        assertEquals("[" + TODAY.substring(6) + "]", camera.getPlaybackDataMonthCache().get(TODAY.substring(0, 6)).toString());

        // a day of last month has no clips; the calendar's Today brings today's back
        TextView day = playback.findViewById(R.id.dtv_month);
        String today = day.getText().toString();
        day.performClick();
        // Clicking the date opened a calendar dialog; the latest dialog is that one.
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view);
        // btn_left steps the calendar back one month.
        calendar.findViewById(R.id.btn_left).performClick();
        View grid = calendar.findViewById(R.id.id_calendar);
        // Laying out the grid at 700 by 600 gives its cells real sizes, so a tap at (50, 150)
        // lands on a day cell of the previous month. That day has no records, so the no-data view
        // appears and the date text changes.
        grid.layout(0, 0, 700, 600);
        MessageCenterCalendarViewTest.tap(grid, 50, 150);
        await(() -> playback.findViewById(R.id.dtv_no_data).getVisibility() == View.VISIBLE);
        assertFalse(today.equals(day.getText().toString()));
        day.performClick();
        // The Today button returns to today's date and reloads its two rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_calendar_today).performClick();
        await(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 2);
        assertEquals(today, day.getText().toString());
    }

    @Test
    public void aDayWithoutRecordingsSaysSo() throws Exception {
        // Today's records are empty, so the day's query finds nothing.
        load(true, "[]");
        TOCOCameraPlaybackActivity playback = open(TOCOCameraPlaybackActivity.class);
        final View noData = playback.findViewById(R.id.dtv_no_data);
        await(() -> noData.getVisibility() == View.VISIBLE);
        // The no-records message is shown inside the loading view.
        assertNotNull(withText(playback.findViewById(R.id.lv_video_loading), "No recordings on this day"));
    }

    @Test
    public void volumeOpensByRouteAndSetsTheCamerasIntercomVolume() throws Exception {
        // A plain host activity that only serves as the context for routing.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", TOCO);
        // The route name camera_toco_volume resolves to TOCODeviceVolumeActivity; route returns
        // true and the host starts the resolved intent.
        assertTrue(UrlRouter.route(new UrlBuilder(host, "camera_toco_volume").withExtras(extras)));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TOCODeviceVolumeActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<TOCODeviceVolumeActivity> controller = Robolectric.buildActivity(TOCODeviceVolumeActivity.class, started).setup();
        opened.add(controller);
        final TOCODeviceVolumeActivity volume = controller.get();
        // The seek bar shows the stored volume times ten: an intercom_volume of 6 appears as
        // progress 60.
        await(() -> seekBar(volume) != null && seekBar(volume).getProgress() == 60);

        // Progress 30 is sent to the camera as 3, which the test then reads back from the config.
        volume.onProgressChanged("FuncTocoDeviceVolume", 30);
        await(() -> seekBar(volume).getProgress() == 30);
        assertEquals(3, configVolume());
    }

    @Test
    public void closingTheVolumeScreenLeavesTheLiveViewConnected() throws Exception {
        TOCOCameraPanelActivity panel = open(TOCOCameraPanelActivity.class);
        final View loading = panel.findViewById(R.id.lv_video_loading);
        await(() -> loading.getVisibility() == View.GONE);
        ActivityController<TOCODeviceVolumeActivity> volume = Robolectric.buildActivity(TOCODeviceVolumeActivity.class,
                TOCODeviceVolumeActivity.getGotoTOCODeviceVolumeActivityIntent(TOCO, panel)).setup();
        // Destroying the volume screen must not close the camera connection that the live view is
        // using.
        volume.pause().stop().destroy();
        // The sleep and the idle give any disconnect posted from another thread the chance to land
        // before the check.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(TOCOCameraManager.generateTOCOCamera(panel, null).isConnect());
    }

    @Test
    public void theSettingsEntryOpensTheCamerasSettings() {
        TOCOCameraPanelActivity panel = open(TOCOCameraPanelActivity.class);
        // The Settings entry is found in the toolbar by its text.
        withText(panel.getToolBar(), "Settings").performClick();
        ShadowActivity.IntentForResult started = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(CameraSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(TOCO, started.intent.getStringExtra("extra_camera_uuid"));
        // Settings is opened for a result with request code 909, carrying the camera's id.
        assertEquals(909, started.requestCode);
    }

    /**
     * Returns the first SeekBar in the volume screen's window, or null while it is not yet built.
     */
    private static SeekBar seekBar(TOCODeviceVolumeActivity volume) {
        return find(volume.getWindow().getDecorView(), SeekBar.class);
    }

    /**
     * Same depth-first search as withText, but matching by view class.
     */
    private static <V> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
