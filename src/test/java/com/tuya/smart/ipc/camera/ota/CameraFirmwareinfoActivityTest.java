/*
 * Drives the camera firmware screen under Robolectric against cloud data that setUp reads from
 * stubs/data.json before each test. open builds the screen for a device id and records its
 * controller, so tearDown can pause, stop and destroy every screen a test opened. apis returns the
 * API names of the requests the Business layer has recorded. The first test goes from the version
 * texts to the upgrade calls and on to the success toast. The second clears the cloud answers to
 * get the failure toast, then opens an id that matches no device.
 */
package com.tuya.smart.ipc.camera.ota;

import android.content.Intent;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.camera.ota.activity.CameraFirmwareinfoActivity;
import com.tuya.smart.ipc.panelmore.ScreenTexts;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The camera firmware screen against the cloud stand-in (stubs/data.json: 1.2.0 installed, 1.3.0 offered). */
@RunWith(RobolectricTestRunner.class)
public class CameraFirmwareinfoActivityTest {

    private static final String CAM = "6c1a2b3c4d5e6f7a8b9c";

    @Before
    public void setUp() throws Exception {
        // The whole data set is reloaded before every test, so a test that clears part of it, as
        // the failure test does, leaves the next test unaffected.
        TuyaSdk.load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    private final List<ActivityController<CameraFirmwareinfoActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Without this, activities left resumed by one test would still be alive when the next
        // test runs.
        for (ActivityController<CameraFirmwareinfoActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private CameraFirmwareinfoActivity open(String devId) {
        Intent intent = new Intent().putExtra("extra_camera_uuid", devId);
        // setup() creates, starts, resumes and shows the activity, so the screen has already asked
        // for its firmware check when open returns. The controller just added is read back from
        // the end of the list.
        opened.add(Robolectric.buildActivity(CameraFirmwareinfoActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /**
     * Names come out in request order; the tests only use contains, so order and duplicates do not
     * matter.
     */
    private static List<String> apis() {
        List<String> apis = new ArrayList<>();
        for (ApiParams params : Business.getRequests()) {
            apis.add(params.getApiName());
        }
        return apis;
    }

    @Test
    public void checksOffersAndUpgradesUntilDone() {
        CameraFirmwareinfoActivity activity = open(CAM);
        List<String> texts = ScreenTexts.of(activity);
        assertTrue(texts.toString(), texts.contains("Current version:  1.2.0"));
        assertTrue(texts.toString(), texts.contains("New version:   1.3.0"));
        assertTrue(texts.contains("Steadier night vision"));

        ScreenTexts.click(activity, "Upgrade now");
        assertTrue(apis().contains("tuya.m.camera.hardware.upgrade.confirm"));
        assertTrue(apis().contains("tuya.m.camera.hardware.upgrade.progress"));
        // Advances the main looper's clock by two seconds so that the scheduled progress polling
        // can reach its last state and show the toast.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("Upgrade succeeded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCheckIsToldAndAnUnknownCameraClosesTheScreen() {
        // Emptying the cloud object leaves no answer for any API, so the check request fails with
        // the "no answer for" message naming that API.
        TuyaSdk.getData().getJSONObject("cloud").clear();
        CameraFirmwareinfoActivity activity = open(CAM);
        ShadowLooper.idleMainLooper();
        assertEquals("no answer for tuya.m.camera.hardware.upgrade.get", ShadowToast.getTextOfLatestToast());
        // A failed check only shows a toast; the screen stays open.
        assertFalse(activity.isFinishing());

        // An id that is not among the loaded devices makes the screen finish during setup.
        assertTrue(open("no-such-camera").isFinishing());
    }
}
