/*
 * Robolectric tests for the camera panel views. The full-screen bar shows mute and talk according
 * to the capability values given, and the tool bar hides the battery while a recording runs. The
 * mobile network tip hides itself after a delay, and the title view shows its title in its second
 * child.
 */
package com.tuya.smart.cmera.uiview.view;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraPanelViewsTest {

    @Test
    public void fullScreenBarShowsTheAudioButtonsTheCameraHas() {
        CameraScreenOperateLayout layout = new CameraScreenOperateLayout(RuntimeEnvironment.getApplication());
        View mute = layout.findViewById(R.id.iv_camera_mute_preview_screen);
        View talk = layout.findViewById(R.id.iv_camera_speak_screen);
        // Going by the assertions, (1, 2) hides mute and shows talk, (-1, 0) hides talk, and (2,
        // 3) shows both.
        layout.setHardwarCapability(1, 2);
        layout.updateView(true);
        assertEquals(View.GONE, mute.getVisibility());
        assertEquals(View.VISIBLE, talk.getVisibility());
        layout.setHardwarCapability(-1, 0);
        layout.updateView(true);
        assertEquals(View.GONE, talk.getVisibility());
        layout.setHardwarCapability(2, 3);
        layout.updateView(true);
        assertEquals(View.VISIBLE, mute.getVisibility());
        assertEquals(View.VISIBLE, talk.getVisibility());
        // updateView(false) hides talk even with (2, 3) and shows the playback row.
        layout.updateView(false);
        assertEquals(View.GONE, talk.getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ll_playback_operate).getVisibility());
    }

    @Test
    public void toolBarHidesBatteryWhileRecording() {
        CameraControllerToolBar bar = new CameraControllerToolBar(RuntimeEnvironment.getApplication());
        bar.isSupportElectric(true);
        bar.showElectric("80%", R.drawable.camera_item_check);
        TextView electric = bar.findViewById(R.id.tv_electric);
        assertEquals("80%", electric.getText().toString());
        // While recording, the battery text is hidden and the record time shows; stopping brings
        // the battery back and hides the record row.
        bar.startRecordRefresh();
        bar.updateRecordTime("00:00:05");
        assertEquals(View.GONE, electric.getVisibility());
        assertEquals("00:00:05", ((TextView) bar.findViewById(R.id.tv_record_time)).getText().toString());
        bar.stopRecordRefresh();
        assertEquals(View.VISIBLE, electric.getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.ll_record).getVisibility());
    }

    @Test
    public void tipsFadeAwayAndTheTitleShowsAlone() {
        MobileNetworkTipLayout tip = new MobileNetworkTipLayout(RuntimeEnvironment.getApplication());
        tip.show();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Advancing the main looper by 3100 ms runs the delayed hide, so the tip hides within that
        // time.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, tip.getVisibility());

        ToolBarTitleView title = new ToolBarTitleView(RuntimeEnvironment.getApplication());
        title.setTitleView("Front door");
        title.showTitleView();
        // Child 0 is hidden and child 1 holds the title text.
        assertEquals(View.GONE, title.getChildAt(0).getVisibility());
        assertEquals("Front door", ((TextView) title.getChildAt(1)).getText().toString());
    }
}
