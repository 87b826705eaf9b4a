/*
 * Opens the newer camera settings screen against the device JSON read from stubs/data.json and
 * checks where its rows lead, renaming through the name dialog, removal after confirmation, and
 * the launch of a third-party link from the icon grid. Rows are read and clicked through
 * ScreenTexts, and after each action the main looper is idled so posted work finishes before the
 * assertions.
 */
package com.tuya.smart.ipc.panelmore;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.ota.activity.CameraFirmwareinfoActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's settings home with the camera of stubs/data.json: its entries, rename and removal. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    /**
     * Must match the device id in stubs/data.json, or every lookup of the camera's bean comes back
     * empty.
     */
    private static final String CAM = "6c1a2b3c4d5e6f7a8b9c";

    @Before
    public void setUp() throws Exception {
        // The path is resolved against the working directory of the test run; if the file is
        // missing, readAllBytes throws and setUp fails.
        TuyaSdk.load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    private CameraSettingActivity open() {
        Intent intent = new Intent().putExtra("extra_camera_uuid", CAM);
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensItsScreensAndRenamesTheCamera() {
        CameraSettingActivity activity = open();
        assertTrue(ScreenTexts.of(activity).contains("Living room camera"));
        ScreenTexts.click(activity, "Basic functions");
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own started screen, in order.
        assertEquals(CameraFunctionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ScreenTexts.click(activity, "Firmware information");
        Intent firmware = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraFirmwareinfoActivity.class.getName(), firmware.getComponent().getClassName());
        assertEquals(CAM, firmware.getStringExtra("extra_camera_uuid"));
        ScreenTexts.click(activity, "Sound detection");
        assertEquals(CameraSoundCheckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ScreenTexts.click(activity, "Device name");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ScreenTexts.child(dialog.getWindow().getDecorView(), EditText.class).setText("Porch camera");
        confirm();
        // Confirming a valid name closes the dialog, writes the new name to the device bean and
        // shows it in the list.
        assertFalse(dialog.isShowing());
        assertEquals("Porch camera", TuyaHomeSdk.getDataInstance().getDeviceBean(CAM).getName());
        assertTrue(ScreenTexts.of(activity).contains("Porch camera"));
    }

    @Test
    public void removingTheCameraAsksFirstThenLeaves() {
        CameraSettingActivity activity = open();
        ScreenTexts.click(activity, "Remove device");
        confirm();
        // After removal the bean is gone, the screen finishes, and it sets the result code the
        // test expects.
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(CAM));
        assertTrue(activity.isFinishing());
        assertEquals(11102, shadowOf(activity).getResultCode());
    }

    @Test
    public void aThirdPartyIconHandsItsUrlToTheRouter() {
        // The link's clientId is empty; the test only compares the started intent's data with this
        // URI.
        Intent alexa = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/third/alexa?clientId="));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.View";
        // Registering a handler makes the package manager resolve the view intent to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alexa, browser);
        CameraSettingActivity activity = open();
        ScreenTexts.of(activity);
        RecyclerView grid = activity.findViewById(com.tuya.smart.cmera.uiview.R.id.item_grid);
        // The grid is expected to hold two icons, and a click on the first one's image starts an
        // activity with the registered URI.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).findViewById(com.tuya.smart.cmera.uiview.R.id.image).performClick();
        assertEquals(alexa.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
