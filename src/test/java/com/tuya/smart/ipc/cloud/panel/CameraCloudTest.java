/*
 * Tests the cloud-storage playback screen for device cam1 under Robolectric. load builds the data:
 * whether the account is served, one stored day starting at DAY, and that day's timeline pieces.
 * open then builds the screen and idles the looper once, so the days, the ranges and the first
 * clip are in place before any assert. Playback time moves only as the looper clock is advanced,
 * and the shown time is compared with clock applied to clip seconds. tearDown destroys the
 * controller that open stored last.
 */
package com.tuya.smart.ipc.cloud.panel;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.cloud.panel.activity.CameraCloudActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera's cloud-storage playback screen over the cloud and the cloud player stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudTest {

    /**
     * Times are in seconds. CLIP1 and CLIP2 start one and two hours after the start of the day.
     */
    private static final int DAY = 1765324800;
    private static final int CLIP1 = DAY + 3600;
    private static final int CLIP2 = DAY + 7200;

    private ActivityController<CameraCloudActivity> controller;
    private CameraCloudActivity screen;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void load(boolean served, String pieces) {
        // The day ends at DAY + 86399, the last second of its 24 hours.
        TuyaSdk.load("{\"home\":{\"devices\":[{\"devId\":\"cam1\",\"name\":\"Cam\",\"isOnline\":true}]},\"cloud\":{"
                + "\"tuya.customer.user.instance.served.get\":" + served + ","
                + "\"tuya.m.ipc.cloud.storage.days.get\":[{\"currentStartDayTime\":" + DAY + ",\"currentDayEndTime\":" + (DAY + 86399) + "}],"
                + "\"tuya.m.ipc.cloud.storage.timeline.get\":" + pieces + "}}");
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCloudActivity.class).putExtra("extra_camera_uuid", "cam1");
        controller = Robolectric.buildActivity(CameraCloudActivity.class, intent).setup();
        screen = controller.get();
        // One idle lets the posted cloud answers and the start of playback reach the views.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String clock(int seconds) {
        // Multiplying by 1000L keeps the millisecond value in long; an int product of these second
        // counts would overflow.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    /**
     * Two clips one hour apart: the first lasts 3 seconds, the second 2.
     */
    private static final String TWO_CLIPS = "[{\"startTime\":" + CLIP1 + ",\"endTime\":" + (CLIP1 + 3) + "},"
            + "{\"startTime\":" + CLIP2 + ",\"endTime\":" + (CLIP2 + 2) + "}]";

    @Test
    public void aServedCameraPlaysTheFirstDaysRecordingsThroughToTheEnd() {
        load(true, TWO_CLIPS);
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_cloud_data).getVisibility());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_cloud_days)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_cloud_ranges)).getChildCount());
        assertEquals(clock(CLIP1), text(R.id.tv_cloud_time));
        assertTrue(screen.findViewById(R.id.btn_cloud_record).isEnabled());

        // After 3 seconds the first clip is over and playback jumps to the start of the second.
        // Two more seconds end the second clip, the last one of the day.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(clock(CLIP2), text(R.id.tv_cloud_time));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("The video has ended", text(R.id.tv_cloud_status));
    }

    @Test
    public void aTimeRangePlaysOnlyToItsEnd() {
        load(true, TWO_CLIPS);
        open();
        ((ViewGroup) screen.findViewById(R.id.ll_cloud_ranges)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("The video has ended", text(R.id.tv_cloud_status));
        assertEquals(clock(CLIP1 + 2), text(R.id.tv_cloud_time));
    }

    @Test
    public void pauseMuteSnapshotAndRecordWork() {
        load(true, TWO_CLIPS);
        open();
        screen.findViewById(R.id.btn_cloud_pause).performClick();
        // While paused the time does not advance, and the button offers "Play".
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Play", text(R.id.btn_cloud_pause));
        assertEquals(clock(CLIP1), text(R.id.tv_cloud_time));
        screen.findViewById(R.id.btn_cloud_pause).performClick();
        // After resuming, one second of looper time moves the shown time by one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(clock(CLIP1 + 1), text(R.id.tv_cloud_time));

        assertEquals("Sound off", text(R.id.btn_cloud_mute));
        screen.findViewById(R.id.btn_cloud_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sound on", text(R.id.btn_cloud_mute));

        screen.findViewById(R.id.btn_cloud_snapshot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Snapshot saved", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_cloud_record).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_cloud_recording).getVisibility());
        // Snapshot is disabled while a recording runs.
        assertFalse(screen.findViewById(R.id.btn_cloud_snapshot).isEnabled());
        screen.findViewById(R.id.btn_cloud_record).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
        // The snapshot and the recording each leave one file in the Camera folder.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Camera").listFiles();
        assertEquals(2, files.length);
        assertTrue(files[0].length() > 0 || files[1].length() > 0);
    }

    @Test
    public void anUnpaidCameraHasNoCloudDataAndADayWithoutRecordingsSaysSo() {
        // With served false the screen shows no cloud data, even though a timeline exists.
        load(false, TWO_CLIPS);
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_cloud_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_cloud_data).getVisibility());
        // The last recorded request is the served check, so the days and the timeline were not
        // requested after it.
        assertEquals("tuya.customer.user.instance.served.get", Business.getRequests().get(Business.getRequests().size() - 1).getApiName());
        // Closed here because open replaces controller; tearDown then closes the second screen.
        controller.pause().stop().destroy();

        // Served, but with an empty timeline, so nothing can play and pause is disabled.
        load(true, "[]");
        open();
        assertEquals("No cloud recordings", text(R.id.tv_cloud_status));
        assertFalse(screen.findViewById(R.id.btn_cloud_pause).isEnabled());
    }
}
