/*
 * Checks the photo picker's grid and its activity. The adapter binds cursor rows and hands image
 * taps and check-box taps to a pick manager. Once the manager's limit is reached, unpicked photos
 * get disabled check boxes and a cover that toasts the limit; unpicking a photo lifts both. The
 * activity fills the grid from the media store, and on done it returns the picked paths and
 * finishes.
 */
package com.tuya.smart.gallery;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.gallery.activity.GalleryActivity;
import com.tuya.smart.gallery.fragment.GalleryAdapter;
import com.tuya.smart.gallery.fragment.GalleryPickManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo-picker grid: photos are picked with their check box up to the most that may be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdapterTest {

    /**
     * The manager's listener calls, in order, as readable strings.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void photosArePickedUpToTheMost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        GalleryAdapter adapter = new GalleryAdapter(3);
        // The manager allows at most two picks.
        GalleryPickManager manager = new GalleryPickManager(2, new GalleryPickManager.OnPickListener() {
            @Override
            public void onImageClick(String path, int width, int height, int orientation) {
                events.add("open " + path + " " + width + "x" + height + " " + orientation);
            }

            @Override
            public void onCheckChanged(boolean checked) {
                events.add("checked " + checked);
            }
        });
        adapter.setGalleryPickManager(manager);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Each row carries the columns the adapter reads; all three photos are 400 by 300 with
        // orientation 90.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "orientation", "width", "height", "mime_type"});
        for (int i = 1; i <= 3; i++) {
            cursor.addRow(new Object[]{i, "/sdcard/DCIM/p" + i + ".jpg", 90, 400, 300, "image/jpeg"});
        }
        adapter.swapCursor(cursor);
        ShadowLooper.idleMainLooper();

        // Tapping the picture reports the path, size and orientation from its row, "open
        // /sdcard/DCIM/p1.jpg 400x300 90", and adds no "checked" event.
        grid.getChildAt(0).findViewById(R.id.image_pic).performClick();
        grid.getChildAt(0).findViewById(R.id.img_check).performClick();
        grid.getChildAt(1).findViewById(R.id.img_check).performClick();
        // Lets the grid rebind after the picks before its state is read.
        ShadowLooper.idleMainLooper();
        assertEquals("[open /sdcard/DCIM/p1.jpg 400x300 90, checked true, checked true]", events.toString());
        assertTrue(manager.isPicked(2));
        View third = grid.getChildAt(2);
        // With two of two picked, the third row's check box is disabled and its cover is shown;
        // tapping the cover toasts the limit.
        assertFalse(third.findViewById(R.id.img_check).isEnabled());
        assertEquals(View.VISIBLE, third.findViewById(R.id.checkbox_cover).getVisibility());
        third.findViewById(R.id.checkbox_cover).performClick();
        assertEquals("You can pick at most 2 photos", ShadowToast.getTextOfLatestToast());

        // Unpicking the first photo drops the count to 1, hides that photo's mask and enables the
        // third check box again.
        grid.getChildAt(0).findViewById(R.id.img_check).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.getPickedCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_mask).getVisibility());
        assertTrue(grid.getChildAt(2).findViewById(R.id.img_check).isEnabled());
    }

    @Test
    public void thePickerShowsTheMediaStoreImagesAndReturnsThePicked() {
        for (int i = 1; i <= 2; i++) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".jpg");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Two images go into the media store through the test content resolver, for the
            // activity to query.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        // The activity gets a limit of one, so a single pick disables the remaining check box.
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra(GalleryActivity.EXTRA_MAX_COUNT, 1)).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_gallery);
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).findViewById(R.id.img_check).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(grid.getChildAt(0).findViewById(R.id.img_check).isEnabled());
        picker.findViewById(R.id.tv_gallery_done).performClick();
        // The media store is queried newest first. The picked second row must match the second
        // path in that order, so the grid lists photos newest first.
        Cursor shown = picker.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        assertTrue(shown.moveToPosition(1));
        assertEquals("[" + shown.getString(0) + "]", shadowOf(picker).getResultIntent().getStringArrayListExtra(GalleryActivity.EXTRA_PICKED_PATHS).toString());
        // Done also finishes the picker once its result is set.
        assertTrue(picker.isFinishing());
    }
}
