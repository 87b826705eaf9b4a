/*
 * Checks the control board on the doorbell's ring screen. setUp loads one TOCO doorbell, grants
 * storage and microphone permissions, opens the screen and waits until Record is enabled; each
 * test then clicks board entries by their label text. The entries open the playback,
 * motion-detection and album screens for the doorbell. The video side takes a snapshot, records a
 * clip into the Camera folder of external storage, and starts and stops talking on the TOCO
 * camera.
 */
package com.tuya.smart.ipc.camera.doorbellpanel;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraPlaybackActivity;
import com.tuya.smart.ipc.localphotovideo.activity.LocalAlbumActivity;
import com.tuya.smart.ipc.panelmore.ScreenTexts;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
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

import static com.tuya.smart.ipc.camera.tocopanel.TocoPanelTest.await;
import static com.tuya.smart.ipc.camera.tocopanel.TocoPanelTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doorbell's control board on its ring screen: its entries open the doorbell's screens, and the doorbell's
 * video side carries out its operations on the TOCO camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorBellControlBoardTest {

    private ActivityController<DoorBellActivity> controller;
    private DoorBellActivity screen;

    @Before
    public void setUp() throws Exception {
        TuyaSdk.load("{\"home\":{\"devices\":[{\"devId\":\"bell1\",\"name\":\"Door\",\"uiName\":\"TOSEECamera\",\"isOnline\":true,"
                + "\"toco\":{\"p2pId\":\"P2P-1\",\"key\":\"s:k\"}}]},"
                + "\"cloud\":{\"tuya.m.ipc.config.get\":{\"p2pId\":\"P2P-1\",\"p2pConfig\":{\"initStr\":\"s\",\"p2pKey\":\"k\"}}}}");
        // Storage is granted for the photo and video files and audio for talking, before the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorBellActivity.class).putExtra("devId", "bell1");
        controller = Robolectric.buildActivity(DoorBellActivity.class, intent).setup();
        screen = controller.get();
        // Tests start only once the Record entry is enabled.
        await(() -> func("Record").isEnabled());
    }

    @After
    public void tearDown() throws Exception {
        DoorBellCameraPlaybackTest.close(controller);
    }

    /**
     * The view on the board whose text is name.
     */
    private View func(String name) {
        return withText(screen.findViewById(R.id.rv_doorbell_board), name);
    }

    /**
     * Clicks the text's parent, which is the entry itself, then runs the main looper so the
     * click's work is done.
     */
    private void click(String name) {
        ((View) func(name).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theEntriesOpenTheDoorbellsPlaybackMotionSettingsAndPhotos() {
        String[][] entries = {{"Playback", DoorBellCameraPlaybackActivity.class.getName()},
                {"Detection alarm", CameraMotionMonitorActivity.class.getName()}, {"Album", LocalAlbumActivity.class.getName()}};
        for (String[] entry : entries) {
            click(entry[0]);
            // Each entry starts its screen with bell1 under extra_camera_uuid.
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(entry[1], started.getComponent().getClassName());
            assertEquals("bell1", started.getStringExtra("extra_camera_uuid"));
        }
    }

    @Test
    public void theVideoSideSnapsRecordsAndTalks() throws Exception {
        click("Snapshot");
        final File shots = new File(Environment.getExternalStorageDirectory(), "Camera");
        // One snapshot leaves exactly one .jpg in the folder, and the toast shows the folder's
        // path.
        await(() -> shots.list() != null && shots.list().length == 1 && shots.list()[0].endsWith(".jpg"));
        await(() -> shots.getPath().equals(ShadowToast.getTextOfLatestToast()));

        click("Record");
        // While recording, Record is selected and Speak is disabled; the second click stops
        // recording, clears the selection and enables Speak again.
        await(() -> func("Record").isSelected() && !func("Speak").isEnabled());
        click("Record");
        await(() -> !func("Record").isSelected() && func("Speak").isEnabled());
        String[] clips = shots.list((dir, name) -> name.endsWith(".mp4"));
        // The stopped recording is one .mp4 in the same folder.
        assertEquals(1, clips.length);
        click("Album");
        // The album is built from the intent that the Album entry started; its Videos tab must
        // list the clip's file name.
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ScreenTexts.click(album, "Videos");
        assertTrue(ScreenTexts.of(album).contains(clips[0]));

        final ITOCOCamera camera = TOCOCameraManager.generateTOCOCamera(screen, null);
        click("Speak");
        // Speak toggles talking on the TOCO camera, and the entry is selected while talking is on.
        await(() -> camera.isTalking() && func("Speak").isSelected());
        click("Speak");
        await(() -> !camera.isTalking() && !func("Speak").isSelected());
    }
}
