/*
 * Checks the doorbell's ring screen. Each test loads a device bell1 and the cloud's answers into
 * the SDK, opens the screen for it, and reads what it shows: the cloud's picture, or a message
 * when there is none. The answer button starts the live panel that matches the device's UI fields.
 * That is the TOCO panel, or a registered route for RN and commonCamera2 doorbells; a commonCamera
 * doorbell has no button.
 */
package com.tuya.smart.ipc.camera.doorbellpanel;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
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
 * The doorbell's ring screen: the picture that the cloud has for it, and answering a doorbell in its panel.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorBellActivityTest {

    /**
     * The TOCO camera manager is shared through getInstance, so each test destroys its camera to
     * leave none for the next.
     */
    @After
    public void tearDown() {
        TOCOCameraManager.getInstance().onDestroyTOCOCamera();
    }

    /**
     * ui is spliced into the device's JSON as extra fields, and cloud into the cloud's answers.
     * The main looper is run so the screen's posted loading is done before the screen is returned.
     */
    private static DoorBellActivity open(String ui, String cloud) {
        TuyaSdk.load("{\"home\":{\"devices\":[{\"devId\":\"bell1\",\"name\":\"Door\"," + ui + ","
                + "\"isOnline\":true}]},\"cloud\":{" + cloud + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorBellActivity.class).putExtra("devId", "bell1");
        DoorBellActivity screen = Robolectric.buildActivity(DoorBellActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void showsTheDoorbellsPictureAndATocoDoorbellIsAnsweredInItsLiveView() {
        DoorBellActivity screen = open("\"uiName\":\"TOSEECamera\"", "\"tuya.m.ipc.doorbell.picture.get\":\"https://example.com/ring.jpg\"");
        assertTrue(((SimpleDraweeView) screen.findViewById(R.id.iv_doorbell_picture)).hasController());
        // When there is a picture, the status text stays empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_doorbell_status)).getText().toString());

        screen.findViewById(R.id.btn_doorbell_answer).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TOCOCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        // The TOCO panel gets the doorbell's id under extra_camera_uuid.
        assertEquals("bell1", started.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void withoutAPictureItSaysSoAndOtherDoorbellsHaveNoAnswer() {
        DoorBellActivity screen = open("\"uiName\":\"commonCamera\"", "");
        assertFalse(((SimpleDraweeView) screen.findViewById(R.id.iv_doorbell_picture)).hasController());
        assertEquals("Could not load the doorbell's picture", ((TextView) screen.findViewById(R.id.tv_doorbell_status)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_doorbell_answer).getVisibility());
    }

    @Test
    public void rnAndCommonCamera2DoorbellsAreAnsweredInTheirPanelsByRoute() {
        // Each row holds the device's UI fields, the route host of its panel, and the extra that
        // must carry the id.
        String[][] doorbells = {{"\"productBean\":{\"uiInfo\":{\"type\":\"RN\"}}", "panel", "devId"},
                {"\"uiName\":\"commonCamera2\"", "camera_panel_2", "extra_camera_uuid"}};
        for (String[] doorbell : doorbells) {
            // The route's activity is added to the package manager with a view filter for scheme
            // tuyaSmart and the route host, so a route intent can resolve to it.
            ComponentName panel = new ComponentName("com.tuya.smart", "com.tuya.smart.route." + doorbell[1]);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(panel);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("tuyaSmart");
            filter.addDataAuthority(doorbell[1], null);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(panel, filter);

            DoorBellActivity screen = open(doorbell[0], "");
            screen.findViewById(R.id.btn_doorbell_answer).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // Answering must start exactly that registered component, with bell1 under the row's
            // extra.
            assertEquals(panel, started.getComponent());
            assertEquals("bell1", started.getStringExtra(doorbell[2]));
        }
    }
}
