package com.tuya.smart.ipc.camera.doorbellpanel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doorbell's ring screen: the picture that the cloud has for it, and answering a TOCO doorbell in its live view.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorBellActivityTest {

    private static DoorBellActivity open(String uiName, String cloud) {
        TuyaSdk.load("{\"home\":{\"devices\":[{\"devId\":\"bell1\",\"name\":\"Door\",\"uiName\":\"" + uiName + "\","
                + "\"isOnline\":true}]},\"cloud\":{" + cloud + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorBellActivity.class).putExtra("devId", "bell1");
        DoorBellActivity screen = Robolectric.buildActivity(DoorBellActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void showsTheDoorbellsPictureAndATocoDoorbellIsAnsweredInItsLiveView() {
        DoorBellActivity screen = open("TOSEECamera", "\"tuya.m.ipc.doorbell.picture.get\":\"https://example.com/ring.jpg\"");
        assertTrue(((SimpleDraweeView) screen.findViewById(R.id.iv_doorbell_picture)).hasController());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_doorbell_status)).getText().toString());

        screen.findViewById(R.id.btn_doorbell_answer).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TOCOCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("bell1", started.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void withoutAPictureItSaysSoAndOtherDoorbellsHaveNoAnswer() {
        DoorBellActivity screen = open("commonCamera2", "");
        assertFalse(((SimpleDraweeView) screen.findViewById(R.id.iv_doorbell_picture)).hasController());
        assertEquals("Could not load the doorbell's picture", ((TextView) screen.findViewById(R.id.tv_doorbell_status)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_doorbell_answer).getVisibility());
    }
}
