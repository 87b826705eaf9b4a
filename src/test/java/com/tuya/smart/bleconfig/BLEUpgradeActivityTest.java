/*
 * Drives the BLE firmware upgrade screen through its buttons. setUp loads a home with one online
 * BLE device and opens the screen for it, and pick returns a file through the chooser. The tests
 * then tap the upgrade button and read progress, result or error from its text and clickable
 * state. A separate test checks how the log adapter renders a line.
 */
package com.tuya.smart.bleconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.bleconfig.R;
import com.tuya.smart.bleconfig.activity.BLEUpgradeActivity;
import com.tuya.smart.bleconfig.adapter.LogAdapter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The BLE firmware upgrade screen: a picked file goes to the BLE device stand-in, progress and outcome show on
 * the upgrade button.
 */
@RunWith(RobolectricTestRunner.class)
public class BLEUpgradeActivityTest {

    private static final String LIGHT = "bf01";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BLEUpgradeActivity activity;
    private Button update;

    @Before
    public void setUp() {
        // The uuid ble-1 given here is the one the offline error text names later, so the two must
        // match.
        TuyaSdk.load("{\"home\":{\"homeId\":1,\"devices\":[{\"devId\":\"" + LIGHT + "\",\"uuid\":\"ble-1\",\"ble\":true,\"isOnline\":true}]}}");
        Intent intent = new Intent().putExtra("dev_id", LIGHT);
        activity = Robolectric.buildActivity(BLEUpgradeActivity.class, intent).setup().get();
        update = activity.findViewById(R.id.btn_update);
    }

    /**
     * Writes a file of size zero bytes and returns it as the chooser's result. Call it once per
     * test, because TemporaryFolder.newFile fails when fw.bin already exists.
     */
    private void pick(int size) throws Exception {
        File file = folder.newFile("fw.bin");
        Files.write(file.toPath(), new byte[size]);
        activity.findViewById(R.id.btn_select).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The select button shows the picked path, which confirms that the screen took the result.
        assertEquals(file.getPath(), ((TextView) activity.findViewById(R.id.btn_select)).getText().toString());
    }

    @Test
    public void pickedFileIsUploadedWithProgress() throws Exception {
        pick(600);
        update.performClick();
        // The button stays unclickable while the upload runs and becomes clickable again once it
        // ends, on success or on error.
        assertFalse(update.isClickable());
        // Runs only the first queued main-thread task, so the progress text can be read before the
        // remaining tasks report success.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("percent 42%", update.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("upload Success", update.getText().toString());
        assertTrue(update.isClickable());
    }

    @Test
    public void noFileOrNoDeviceIsTold() throws Exception {
        // With no file picked, the tap only shows a toast.
        update.performClick();
        assertEquals("choose File", ShadowToast.getTextOfLatestToast());

        pick(10);
        // Marks the device offline in the shared home data after the screen has opened, so the
        // failure comes from the upgrade itself.
        TuyaHomeSdk.getDataInstance().getDeviceBean(LIGHT).setIsOnline(false);
        update.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ERROR code[DEV_OFFLINE],msg =BLE device ble-1 is out of reach", update.getText().toString());
        assertTrue(update.isClickable());
    }

    @Test
    public void logAdapterShowsAddedLine() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LogAdapter adapter = new LogAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setLogList(new ArrayList<String>());
        // The markup tags are dropped on display, so the row shows only the word connected.
        adapter.setLog("<b>connected</b>");
        // Lets the RecyclerView lay out its rows before the child count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getChildCount());
        assertEquals("connected", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
