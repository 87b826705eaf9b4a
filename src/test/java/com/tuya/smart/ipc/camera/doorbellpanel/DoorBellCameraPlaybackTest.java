/*
 * Checks the doorbell's SD-card playback screen. open loads one doorbell with an SD status DP, a
 * format DP, and TOCO recordings for today and for the 15th of last month, then starts the screen.
 * The tests read its day, its clip list, the playback status and the mute label; the last test
 * checks the messages and the format prompt for two SD states. close shuts the screen and camera
 * after each test, and the control board tests reuse it.
 */
package com.tuya.smart.ipc.camera.doorbellpanel;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.cmera.uiview.calendar.Calendar;
import com.tuya.smart.cmera.uiview.calendar.MessageCenterCalendarViewTest;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraPlaybackActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.tuya.smart.ipc.camera.tocopanel.TocoPanelTest.await;

/**
 * The doorbell's SD-card playback screen over its TOCO camera and its SD card DPs.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorBellCameraPlaybackTest {

    /**
     * Today's date, formatted as the key of the recordings the screen lists when it opens.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    /**
     * The 15th of the previous month, set once in the static block. Its date keys the one older
     * recording, and its weekday places its calendar cell.
     */
    private static final java.util.Calendar LAST_MONTH = java.util.Calendar.getInstance();

    static {
        LAST_MONTH.add(java.util.Calendar.MONTH, -1);
        LAST_MONTH.set(java.util.Calendar.DAY_OF_MONTH, 15);
    }

    private ActivityController<DoorBellCameraPlaybackActivity> controller;
    private DoorBellCameraPlaybackActivity screen;

    @After
    public void tearDown() throws Exception {
        close(controller);
    }

    /** Closes the screen and the doorbell's TOCO camera, and lets its last results reach the bus. */
    static void close(ActivityController<?> screen) throws Exception {
        // The screen goes through pause, stop and destroy before its camera is destroyed.
        screen.pause().stop().destroy();
        TOCOCameraManager.getInstance().onDestroyTOCOCamera();
        // Fifty rounds of running the main looper with a 10 ms sleep between them, about half a
        // second in all, so work posted from other threads after one round is still run by a later
        // round.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * sdStatus becomes the value of DP 110. Today holds two clips, 07:15:02 lasting 30 and
     * 08:30:15 lasting 45, and last month's 15th holds 10:10:10 lasting 20. The cloud's config
     * answer carries the same P2P id as the device's TOCO data.
     */
    private void open(int sdStatus) {
        TuyaSdk.load("{\"home\":{\"devices\":[{\"devId\":\"bell1\",\"name\":\"Door\",\"uiName\":\"TOSEECamera\",\"isOnline\":true,"
                + "\"schema\":[{\"id\":\"110\",\"code\":\"sd_status\",\"mode\":\"ro\",\"schemaType\":\"value\",\"min\":1,\"max\":5},"
                + "{\"id\":\"111\",\"code\":\"sd_format\",\"mode\":\"rw\",\"schemaType\":\"bool\"}],\"dps\":{\"110\":" + sdStatus + "},"
                + "\"toco\":{\"p2pId\":\"P2P-1\",\"key\":\"s:k\",\"records\":{\"" + TODAY + "\":[{\"type\":1,\"file\":\"071502\",\"last\":30},"
                + "{\"type\":2,\"file\":\"083015\",\"last\":45}],\"" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(LAST_MONTH.getTime())
                + "\":[{\"type\":2,\"file\":\"101010\",\"last\":20}]}}}]},"
                + "\"cloud\":{\"tuya.m.ipc.config.get\":{\"p2pId\":\"P2P-1\",\"p2pConfig\":{\"initStr\":\"s\",\"p2pKey\":\"k\"}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorBellCameraPlaybackActivity.class).putExtra("extra_camera_uuid", "bell1");
        controller = Robolectric.buildActivity(DoorBellCameraPlaybackActivity.class, intent).setup();
        screen = controller.get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTodaysRecordingsAndPlaysEachOneClicked() throws Exception {
        open(1);
        final ViewGroup pieces = screen.findViewById(R.id.ll_doorbell_pieces);
        await(() -> pieces.getChildCount() == 2);
        // Clip labels come from the file names, so "071502" shows as "07:15:02".
        assertEquals("07:15:02", ((TextView) pieces.getChildAt(0)).getText().toString());

        pieces.getChildAt(1).performClick();
        // The second clip counts as playing once the camera reports playback and the status is
        // empty.
        await(() -> TOCOCameraManager.generateTOCOCamera(screen, null).isPlayback() && text(R.id.tv_doorbell_playback_status).isEmpty());
        screen.findViewById(R.id.btn_doorbell_mute).performClick();
        await(() -> "Sound off".equals(text(R.id.btn_doorbell_mute)));
        // 45 seconds of looper time, matching the 45 that the 08:30:15 clip lasts, runs playback
        // to its end.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertEquals("The video has ended", text(R.id.tv_doorbell_playback_status));

        // a second clip plays once the first has stopped
        pieces.getChildAt(0).performClick();
        await(() -> text(R.id.tv_doorbell_playback_status).isEmpty());
    }

    @Test
    public void theDayOpensTheCalendarWhereChoosingADayListsItsRecordings() throws Exception {
        open(1);
        screen.findViewById(R.id.tv_doorbell_day).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Moves the calendar back one month, to LAST_MONTH's month.
        calendar.findViewById(R.id.btn_left).performClick();
        Calendar grid = calendar.findViewById(R.id.id_calendar);
        // A 700 by 600 px layout gives seven columns of 100 px cells.
        grid.layout(0, 0, 700, 600);
        // the grid's cell of the 15th, which falls on the 1st's weekday
        int index = 13 + LAST_MONTH.get(java.util.Calendar.DAY_OF_WEEK);
        // For a Wednesday, DAY_OF_WEEK is 4 and the index is 17: column 17 % 7 = 3 and row 17 / 7
        // = 2, so the tap lands at (350, 250), the centre of that cell.
        MessageCenterCalendarViewTest.tap(grid, (index % 7 + 0.5f) * 100, (index / 7 + 0.5f) * 100);
        // Choosing a day closes the dialog and shows the day as yyyy-MM-dd.
        assertFalse(calendar.isShowing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(LAST_MONTH.getTime()), text(R.id.tv_doorbell_day));
        final ViewGroup pieces = screen.findViewById(R.id.ll_doorbell_pieces);
        // Only last month's clip, 10:10:10, is listed for that day.
        await(() -> pieces.getChildCount() == 1 && "10:10:10".equals(((TextView) pieces.getChildAt(0)).getText().toString()));
    }

    @Test
    public void theSdCardsStateSaysWhyNothingPlaysAndABrokenCardCanBeFormatted() throws Exception {
        open(5);
        // With status 5 the screen reports that there is no card.
        assertEquals("No SD card", text(R.id.tv_doorbell_playback_status));
        // The first screen is closed here because open replaces controller, and tearDown closes
        // only the last one.
        controller.pause().stop().destroy();

        open(2);
        // With status 2, playback reports failure and a dialog is shown.
        assertEquals("Playing the recording failed", text(R.id.tv_doorbell_playback_status));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button writes true to DP 111, sd_format.
        await(() -> Boolean.TRUE.equals(TuyaHomeSdk.getDataInstance().getDeviceBean("bell1").getDps().get("111")));
    }
}
