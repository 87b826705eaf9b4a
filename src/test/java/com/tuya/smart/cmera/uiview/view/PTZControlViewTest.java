/*
 * Checks the pan-tilt pad inside its popup. A tap in one of the round pad's sectors reports that
 * direction and then a stop, a tap outside the round reports only the stop, and a cancelled press
 * also stops. The popup helper wires up a recording listener and sizes the pad before either test
 * touches it.
 */
package com.tuya.smart.cmera.uiview.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.cmera.uiview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PTZControlViewTest {

    /**
     * Sends a down and an up at the same point and time, so each tap adds its direction, if it has
     * one, and then the stop that the release reports.
     */
    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Each listener callback appends one word to got, so a test can compare the whole sequence of
     * calls. The pad is measured, laid out and drawn at 300 by 200 px, as on screen, before the
     * popup is returned.
     */
    private static PTZPopupWindow popup(final List<String> got) {
        PTZPopupWindow popup = new PTZPopupWindow(RuntimeEnvironment.getApplication());
        popup.setmPtzLisenter(new PTZControlView.OnPTZTouchLisenter() {
            public void onLeft() {
                got.add("left");
            }

            public void onRight() {
                got.add("right");
            }

            public void onUp() {
                got.add("up");
            }

            public void onDown() {
                got.add("down");
            }

            public void onTouchEventUp() {
                got.add("stop");
            }
        });
        PTZControlView pad = popup.findViewById(R.id.ptz_control);
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 200);
        pad.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        return popup;
    }

    @Test
    public void aTouchInASectorMovesThatWay() {
        final List<String> got = new ArrayList<>();
        PTZPopupWindow popup = popup(got);
        PTZControlView pad = popup.findViewById(R.id.ptz_control);
        // the pad's background is 200 px: its centre is (150, 100), its radius 100
        touch(pad, 150, 20);
        touch(pad, 70, 100);
        touch(pad, 150, 180);
        // This point is 80 px right of and 30 px below the centre, so it falls in the right
        // sector.
        touch(pad, 230, 130);
        // This corner is about 166 px from the centre, beyond the 100 px radius, so the tap adds
        // only "stop".
        touch(pad, 10, 10);
        touch(pad, 230, 70);
        touch(pad, 230, 100);
        assertEquals(Arrays.asList("up", "stop", "left", "stop", "down", "stop", "right", "stop", "stop",
                "right", "stop", "right", "stop"), got);

        // Clicking the title bar hides the popup, and the popup no longer counts as shown.
        popup.findViewById(R.id.ptz_title_layout).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertFalse(popup.isShow());
    }

    @Test
    public void aCancelledPressStops() {
        final List<String> got = new ArrayList<>();
        PTZControlView pad = popup(got).findViewById(R.id.ptz_control);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        // A cancel ends the press as a release would, so "stop" still follows "up".
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 150, 20, 0));
        assertEquals(Arrays.asList("up", "stop"), got);
    }
}
