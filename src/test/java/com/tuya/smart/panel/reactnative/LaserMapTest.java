/*
 * Checks LaserMapView and its ScaleLayout gestures under Robolectric, plus LaserMapParseQueue.
 * Each map test starts from a view laid out at 400 by 400 in a fresh activity. It draws shapes
 * given as flat coordinate lists, lets the main looper run, and compares what the view reads back
 * as text. The gesture tests build MotionEvents with touch() and step the looper clock between
 * them, so tap timing and animations follow the idle durations. The queue test shows that commands
 * run one at a time off the calling thread, and that each command starts the next through
 * dequeueAndRun.
 */
package com.tuya.smart.panel.reactnative;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.panel.reactnative.manager.LaserMapParseQueue;
import com.tuya.smart.panel.reactnative.view.AppointView;
import com.tuya.smart.panel.reactnative.view.ScaleLayout;
import com.tuya.smart.panel.reactnative.view.LaserMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The robot-vacuum laser map: regions, zones, walls and the go-to point drawn from map coordinates and read back;
 * pan, pinch and taps through ScaleLayout; the serial parse queue.
 */
@RunWith(RobolectricTestRunner.class)
public class LaserMapTest {

    private LaserMapView map;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        map = new LaserMapView(activity);
        activity.setContentView(map, new ViewGroup.LayoutParams(400, 400));
        // Measure and layout are forced by hand so the view has its 400 by 400 size at once; the
        // default sticker and wall in the first test sit around its centre (200, 200).
        int exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.measure(exactly, exactly);
        map.layout(0, 0, 400, 400);
    }

    /**
     * Packs x,y pairs into one polygon wrapped as a single-shape list: shapes(0, 5, 30, 5) gives
     * one shape of (0,5) and (30,5). An odd count of numbers throws on xy[i + 1].
     */
    private static List<List<PointF>> shapes(float... xy) {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new PointF(xy[i], xy[i + 1]));
        }
        return Collections.singletonList(points);
    }

    /**
     * Lets null through as null, so an expected null and a cleared shape match in assertEquals;
     * otherwise shapes compare by their text form.
     */
    private static String str(List<List<PointF>> shapes) {
        return shapes == null ? null : shapes.toString();
    }

    @Test
    public void drawsReadsBackAndRemovesRegionsZonesWallsAndThePoint() {
        map.drawVirtualArea(shapes(10, 10, 20, 10, 20, 20, 10, 20));
        map.drawSweepRegion(shapes(50, 50, 60, 50, 60, 60, 50, 60));
        map.drawVirtualWall(shapes(0, 5, 30, 5));
        map.drawAppoint(new PointF(40, 45));
        // The asserts expect the draws to appear only after the main looper has run its queued
        // work.
        ShadowLooper.idleMainLooper();
        assertEquals(str(shapes(10, 10, 20, 10, 20, 20, 10, 20)), str(map.getForbiddenZonePoint()));
        assertEquals(str(shapes(50, 50, 60, 50, 60, 60, 50, 60)), str(map.getSweepRegionPoint()));
        assertEquals(str(shapes(0, 5, 30, 5)), str(map.getVirtualWallPoint()));
        assertEquals(Arrays.asList(new PointF(40, 45)).toString(), map.getAppointPoint().toString());

        // Three ways of clearing: a remove call, a null wall list and removeAppoint. The forbidden
        // zone is left alone and keeps its one shape.
        map.removeSweeperRegion();
        map.drawVirtualWall(null);
        map.removeAppoint();
        ShadowLooper.idleMainLooper();
        assertNull(map.getSweepRegionPoint());
        assertNull(map.getVirtualWallPoint());
        assertNull(map.getAppointPoint());
        assertEquals(1, map.getForbiddenZonePoint().size());

        // addSticker(2) is expected to add a sweep region of side 100 centred on (200, 200).
        // addVirtualWall is expected to add a wall 120 long across the same centre, from x 140 to
        // 260 at y 200.
        map.addSticker(2);
        map.addVirtualWall();
        ShadowLooper.idleMainLooper();
        assertEquals(str(shapes(150, 150, 250, 150, 250, 250, 150, 250)), str(map.getSweepRegionPoint()));
        assertEquals(str(shapes(140, 200, 260, 200)), str(map.getVirtualWallPoint()));
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y));
        map.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void aDoubleTapTakesThePannedMapBackAndDrawsAskedMeanwhileRunAfter() {
        // A paused Choreographer makes frame callbacks follow the looper clock, so the animation
        // below moves only as far as the idle durations take it.
        ShadowChoreographer.setPaused(true);
        map.drawVirtualArea(shapes(10, 10, 20, 10, 20, 20));
        ShadowLooper.idleMainLooper();
        // A drag from (100, 100) to (160, 110) pans by (60, 10). Layer 3 moves from (10, 10) to
        // (70, 20) on screen, while getForbiddenZonePoint still gives unpanned map coordinates.
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        map.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 160, 110));
        map.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 160, 110));
        assertEquals(str(shapes(70, 20, 80, 20, 80, 30)), str(map.getStickerLayout().getPointInfo(3)));
        assertEquals(str(shapes(10, 10, 20, 10, 20, 20)), str(map.getForbiddenZonePoint()));

        // A second's gap keeps the drag from pairing with the first tap. The two taps 50 ms apart
        // at one spot then make the double tap that starts the return.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(20, 30);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        tap(20, 30);
        // A wall asked for during the return is still absent 20 ms in; it shows only after the
        // animation has had a full second.
        map.drawVirtualWall(shapes(0, 5, 30, 5));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertNull(map.getVirtualWallPoint());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(str(shapes(10, 10, 20, 10, 20, 20)), str(map.getStickerLayout().getPointInfo(3)));
        assertEquals(str(shapes(0, 5, 30, 5)), str(map.getWallLayout().getPointInfo()));
    }

    /**
     * Builds a finger event with one pointer per x,y pair, ids 0, 1, ... in order; for
     * POINTER_DOWN or POINTER_UP the action must carry the pointer index. The shared down time
     * ties the events into one gesture, and the event time is now, so looper idles space them out.
     */
    private static MotionEvent touch(long down, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void panPinchAndTapsReachTheLayersAndTheListener() {
        final List<String> actions = new ArrayList<>();
        // The ScaleLayout controls the map's wall layer, added as a matrix view, so its gestures
        // move that layer. The listener records taps in order.
        ScaleLayout layout = new ScaleLayout(activity);
        layout.addMatrixView(map.getWallLayout());
        layout.setActionListener(new ScaleLayout.ActionListener() {
            @Override
            public void onDoubleTap2() {
                actions.add("double");
            }

            @Override
            public void onSingleTap(float x, float y) {
                actions.add("single " + x + "," + y);
            }
        });
        map.drawVirtualWall(shapes(100, 200, 300, 200));
        ShadowLooper.idleMainLooper();

        // Two moves add up to a pan of (60, 10), so the wall drawn at x 100 to 300 on y 200 is
        // expected at (160, 210) to (360, 210).
        long down = SystemClock.uptimeMillis();
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 130, 100));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 160, 110));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_UP, 160, 110));
        assertEquals(str(shapes(160, 210, 360, 210)), str(map.getWallLayout().getPointInfo()));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        down = SystemClock.uptimeMillis();
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 260, 210));
        // The second finger's pointer index 1 is shifted into the action. The fingers then sit on
        // the wall's ends at x 160 and 360, centred on 260.
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 210, 360, 210));
        // Five steps 10 ms apart spread each finger 20 px outward, taking them from 200 px apart
        // to 400.
        for (int step = 1; step <= 5; step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            layout.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 160 - 20 * step, 210, 360 + 20 * step, 210));
        }
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 210, 460, 210));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_UP, 60, 210));
        List<PointF> wall = map.getWallLayout().getPointInfo().get(0);
        // The wall grows from 200 px to over 250 while its middle stays at x 260, so the zoom is
        // centred between the fingers.
        assertTrue("zoomed in: " + wall, wall.get(1).x - wall.get(0).x > 250);
        assertEquals(260, (wall.get(0).x + wall.get(1).x) / 2, 0.5);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        down = SystemClock.uptimeMillis();
        // A lone tap after a second's gap is reported as a single tap at its coordinates. The next
        // two taps, 50 ms and one pixel apart, are reported only as one double tap, with no single
        // tap for either.
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 20, 30));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_UP, 20, 30));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        down = SystemClock.uptimeMillis();
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 20, 30));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_UP, 20, 30));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        down = SystemClock.uptimeMillis();
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 21, 31));
        layout.onTouchEvent(touch(down, MotionEvent.ACTION_UP, 21, 31));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("single 20.0,30.0", "double"), actions);
    }

    @Test
    public void theParseQueueRunsOneCommandAtATime() throws Exception {
        final LaserMapParseQueue queue = new LaserMapParseQueue();
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        queue.enqueue("map", new Runnable() {
            @Override
            public void run() {
                ran.add("map");
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                queue.dequeueAndRun();
            }
        });
        queue.enqueue("path", new Runnable() {
            @Override
            public void run() {
                ran.add("path");
                done.countDown();
                queue.dequeueAndRun();
            }
        });
        // enqueue returned while "map" was still blocked, so commands run off the calling thread.
        // The 200 ms would let "path" run if the queue were not serial, and it has not run.
        Thread.sleep(200);
        assertEquals(Collections.singletonList("map"), new ArrayList<>(ran));
        // Releasing "map" lets it call dequeueAndRun, which starts "path".
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("map", "path"), new ArrayList<>(ran));
    }
}
