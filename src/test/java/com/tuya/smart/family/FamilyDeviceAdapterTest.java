/*
 * Checks the family's device list adapter on a swipe-menu list. Each row binds a device's name and
 * room, and hides the room when it is null. In edit mode, a touch on a row's handle asks the list
 * to drag that row, and a real drag by the handle moves the device to its new place in the
 * adapter's data. Out of edit mode the handle is hidden and starts nothing.
 */
package com.tuya.smart.family;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.family.adapter.FamilyDeviceAdapter;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The family's device list: rows with name and room, and a drag handle in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDeviceAdapterTest {

    /** Keeps the rows that asked to be dragged. */
    static class DragList extends SwipeMenuRecyclerView {
        /**
         * Adapter positions of the rows whose handle asked for a drag, in the order asked.
         */
        final List<Integer> dragged = new ArrayList<>();

        DragList(Activity activity) {
            super(activity);
        }

        /**
         * Records the request instead of starting a drag, so the test can see which row asked.
         */
        @Override
        public void startDrag(RecyclerView.ViewHolder viewHolder) {
            dragged.add(viewHolder.getAdapterPosition());
        }
    }

    private static DeviceInRoomBean device(String name, String room) {
        DeviceInRoomBean bean = new DeviceInRoomBean();
        bean.setName(name);
        bean.setRoomName(room);
        return bean;
    }

    /**
     * A single down at (1, 1) inside the view is all the first test sends; the handle's drag
     * request has to come from it, with no move or up.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void rowsShowDevicesAndHandlesDragInEditMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragList list = new DragList(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FamilyDeviceAdapter adapter = new FamilyDeviceAdapter(list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setDeviceInHomeBeanList(Arrays.asList(device("Lamp", "Kitchen"), device("Plug", null)));
        // Runs the posted layout so the rows exist as children before they are read.
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Lamp", ((TextView) first.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals("Kitchen", ((TextView) first.findViewById(R.id.tvDeviceRoom)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tvDeviceRoom).getVisibility());
        touch(second.findViewById(R.id.ivTouch));
        // Touching the second row's handle asks for a drag of position 1.
        assertEquals(Arrays.asList(1), list.dragged);

        // Leaving edit mode rebinds the rows with the handle gone, and a touch on it adds nothing,
        // so the count stays 1.
        adapter.isEdit(false);
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.ivTouch).getVisibility());
        touch(row.findViewById(R.id.ivTouch));
        assertEquals(1, list.dragged.size());
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Reads names by adapter position through each view holder rather than by child order on
     * screen, so the result follows the adapter's order after a move; every position needs a bound
     * holder.
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
        }
        return names.toString();
    }

    @Test
    public void aRowDraggedByItsHandleKeepsItsNewPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FamilyDeviceAdapter adapter = new FamilyDeviceAdapter(list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setDeviceInHomeBeanList(Arrays.asList(device("Lamp", null), device("Plug", null), device("Fan", null)));
        ShadowLooper.idleMainLooper();

        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.ivTouch);
        // The handle's centre in the list's coordinates: the row's offset, plus the handle's
        // offset inside the row, plus half the handle's size.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y + 1));
        // After a 1 px move, the press goes on to 1.5 row heights down, which carries the first
        // row past the second but not the third, so Lamp ends at position 1.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 1.5f));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f));
        // One second of main-looper time lets the dropped row settle before the data is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Rebinding every row makes the names come from the adapter's list, so "[Plug, Lamp, Fan]"
        // shows that the data moved, not only the views.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals("[Plug, Lamp, Fan]", names(list));
    }
}
