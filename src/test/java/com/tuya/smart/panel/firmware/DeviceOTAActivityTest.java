/*
 * Drives DeviceOTAActivity through its upgrade pages by passing a device id and advancing the main
 * looper's clock. The update button leads to the reminder page, and confirming there opens the
 * download page. Progress then moves into install, and the upgrade ends with a success toast,
 * RESULT_OK and finish. Upgrade status and progress live in the SDK's device data, so a reopened
 * activity resumes where the last one stopped. setUp reloads the data file before every test, so
 * each one starts with the same firmware pending.
 */
package com.tuya.smart.panel.firmware;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.firmware.activity.DeviceOTAActivity;
import com.tuya.smart.panel.firmware.view.TextProgressBar;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wi-Fi device OTA wizard (info, remind, download, install) against the device's OTA stand-in.
 * Data: stubs/data.json (the three-way switch SW has firmware 1.1.0 waiting).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOTAActivityTest {

    /**
     * This device id is used by every upgrade test, and its first upgrade info entry is the
     * pending firmware.
     */
    private static final String SW = "sw3a7b8c9d0e1f2a3b4c";

    @Before
    public void setUp() throws Exception {
        TuyaSdk.load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    /**
     * setup runs create, start and resume, and the idle then flushes posted work so the page is
     * filled. The controller is returned so tests can tear the activity down and reopen it.
     */
    private ActivityController<DeviceOTAActivity> start(String devId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceOTAActivity.class).putExtra("devId", devId);
        ActivityController<DeviceOTAActivity> controller = Robolectric.buildActivity(DeviceOTAActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private Activity open(String devId) {
        return start(devId).get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_ota_title)).getText().toString();
    }

    /**
     * Reads the SDK bean anew on each call, so the assertions see status and version changes made
     * during the upgrade.
     */
    private UpgradeInfoBean firmware() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(SW).getUpgradeInfo().get(0);
    }

    @Test
    public void upgradesTheDeviceThroughTheWizard() {
        Activity activity = open(SW);
        assertEquals("New version: 1.1.0", ((TextView) activity.findViewById(R.id.tv_new_firmware_version)).getText().toString());
        assertEquals("Update now", ((TextView) activity.findViewById(R.id.tv_ota_update)).getText().toString());

        openDownloadPage(activity);
        // After about one second of download, progress reads 20. The resume test reads 40 after
        // about two seconds.
        ShadowLooper.idleMainLooper(1050, TimeUnit.MILLISECONDS);
        TextProgressBar bar = activity.findViewById(R.id.pb_tranfer);
        assertEquals(20, bar.getProgress());
        // Status 2 is expected during the download, and 0 after the upgrade completes.
        assertEquals(2, firmware().getUpgradeStatus());

        // Ten seconds covers the rest of the download and the install.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("Firmware upgraded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1.1.0", firmware().getCurrentVersion());
        assertEquals(0, firmware().getUpgradeStatus());
    }

    /**
     * The page titles are asserted here, so every test that calls this helper checks both wizard
     * steps.
     */
    private static void openDownloadPage(Activity activity) {
        activity.findViewById(R.id.tv_ota_update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Before you update", title(activity));
        activity.findViewById(R.id.tv_ota_again).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Downloading the update", title(activity));
    }

    @Test
    public void aDeviceThatGoesOfflineFailsTheUpgrade() {
        Activity activity = open(SW);
        openDownloadPage(activity);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(SW);
        // The device is marked offline on the shared bean mid-download. Within two seconds the
        // activity shows a failure dialog instead of finishing.
        device.setIsOnline(false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The dialog's positive button closes the activity, and the current firmware stays at
        // 1.0.2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals("1.0.2", firmware().getCurrentVersion());
    }

    @Test
    public void aReopenedUpgradeResumesWhereItWasAndAnUnknownDeviceCloses() {
        ActivityController<DeviceOTAActivity> first = start(SW);
        openDownloadPage(first.get());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // Destroying the first activity leaves the upgrade state in the SDK data, and the next
        // activity starts from that state.
        first.pause().stop().destroy();
        ActivityController<DeviceOTAActivity> second = start(SW);
        assertEquals("Downloading the update", title(second.get()));
        // The second activity reopens on the download page with the 40 percent reached by the
        // first.
        assertEquals(40, ((TextProgressBar) second.get().findViewById(R.id.pb_tranfer)).getProgress());
        ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
        assertEquals("Installing the update", title(second.get()));
        second.pause().stop().destroy();

        Activity third = open(SW);
        assertEquals("Installing the update", title(third));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());

        // An id with no device finishes the activity at once and shows a toast prefixed with the
        // error code.
        Activity unknown = open("no-such-device");
        assertTrue(unknown.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("DEVICE_NOT_FOUND:"));
    }
}
