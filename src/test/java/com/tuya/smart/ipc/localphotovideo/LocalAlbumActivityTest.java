/*
 * Tests the camera's local album and its media viewer under Robolectric. The first test puts two
 * .jpg files and one .mp4 file in the Camera folder and opens the album in PIC mode. It checks
 * that only images are listed, that tapping one starts the viewer with its path and type, and that
 * select mode deletes the chosen file. The second test checks that a thumbnail of non-image bytes
 * fails and leaves no file behind. The third rotates the video viewer and checks the fullscreen
 * flag and the player size each way. ScreenTexts reads and clicks views by their text.
 */
package com.tuya.smart.ipc.localphotovideo;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.tuya.smart.camera.base.utils.MediaType;
import com.tuya.smart.ipc.localphotovideo.activity.LocalAlbumActivity;
import com.tuya.smart.ipc.localphotovideo.activity.LocalCameraVideoActivity;
import com.tuya.smart.ipc.localphotovideo.utils.BitmapCompressUtil;
import com.tuya.smart.ipc.panelmore.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The local album of a camera: its files listed, opened in the viewer, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumActivityTest {

    @Test
    public void listsOpensAndDeletesTheCamerasPhotos() throws Exception {
        // where CutFunc and RecordFunc save the camera's snapshots and recordings
        File dir = new File(Environment.getExternalStorageDirectory(), "Camera");
        // Creates the folder so that createNewFile below can succeed.
        dir.mkdirs();
        File first = new File(dir, "1.jpg");
        File second = new File(dir, "2.jpg");
        // Empty files are enough for the listing. createNewFile returns false if a file already
        // exists, which would fail this assertion.
        assertTrue(first.createNewFile() && second.createNewFile() && new File(dir, "3.mp4").createNewFile());
        Intent intent = new Intent().putExtra("extra_camera_uuid", "cam1").putExtra(LocalAlbumActivity.EXTRA_MEDIA_TYPE, MediaType.PIC.name());
        LocalAlbumActivity activity = Robolectric.buildActivity(LocalAlbumActivity.class, intent).setup().get();
        List<String> texts = ScreenTexts.of(activity);
        assertTrue(texts.toString(), texts.contains("1.jpg") && texts.contains("2.jpg") && !texts.contains("3.mp4"));

        ScreenTexts.click(activity, "1.jpg");
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalCameraVideoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), viewer.getStringExtra("message_media_url"));
        assertEquals("PIC", viewer.getStringExtra("message_media_type"));
        // The viewer is built from the very intent the album started; for a PIC it shows the image
        // view and hides the video player.
        LocalCameraVideoActivity shown = Robolectric.buildActivity(LocalCameraVideoActivity.class, viewer).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_pic).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.video_player_item_1).getVisibility());

        // In select mode a tap marks a file instead of opening it, and the delete button counts
        // the marked files, here one.
        ScreenTexts.click(activity, "Select");
        ScreenTexts.click(activity, "2.jpg");
        ScreenTexts.click(activity, "Delete (1)");
        assertFalse(second.exists());
        assertTrue(first.exists());
        texts = ScreenTexts.of(activity);
        assertTrue(texts.toString(), texts.contains("1.jpg") && !texts.contains("2.jpg") && !texts.contains("\u2713 2.jpg"));
        assertTrue(texts.contains("Delete (0)"));
    }

    @Test
    public void aThumbnailOfAFileThatIsNoImageFailsWithAnIOException() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Camera");
        dir.mkdirs();
        File notImage = new File(dir, "1.jpg");
        Files.write(notImage.toPath(), "not an image".getBytes());
        // With invalid image data disallowed, decoding the text file gives no bitmap, so the
        // thumbnail call must throw IOException.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File thumbnail = new File(dir, "1_thumb.jpg");
        try {
            BitmapCompressUtil.getImageThumbnail(notImage.getPath(), thumbnail.getPath(), 100, 100);
            fail();
        } catch (IOException expected) {
            assertFalse(thumbnail.exists());
        }
    }

    @Test
    public void rotatingShowsTheVideoFullScreenAndBack() {
        // The file need not exist; only the layout reacts to rotation.
        Intent intent = LocalCameraVideoActivity.getLocalVideoActivity("/sdcard/Camera/3.mp4", MediaType.VIDEO, "file", RuntimeEnvironment.getApplication());
        ActivityController<LocalCameraVideoActivity> controller = Robolectric.buildActivity(LocalCameraVideoActivity.class, intent).setup();
        LocalCameraVideoActivity video = controller.get();
        View player = video.findViewById(R.id.video_player_item_1);

        // "+land" switches the orientation and configurationChange applies it. assertSame shows
        // the activity handles the change itself rather than being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(video, controller.get());
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // In landscape the window is fullscreen and the player is as tall as the display.
        assertEquals(video.getResources().getDisplayMetrics().heightPixels, player.getLayoutParams().height);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // Back in portrait the fullscreen flag is cleared and the player is as wide as the
        // display.
        assertEquals(0, video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(video.getResources().getDisplayMetrics().widthPixels, player.getLayoutParams().width);
    }
}
