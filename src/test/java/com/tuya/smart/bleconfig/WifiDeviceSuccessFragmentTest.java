/*
 * Opens the Wi-Fi config success screen with a device id, taps its finish button and checks what
 * leaving does: the events it posts, the result it returns to the caller, and whether a recreated
 * host still holds a single page. The test object registers itself on the SDK's event bus to
 * record those events.
 */
package com.tuya.smart.bleconfig;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.bleconfig.activity.WifiDeviceSuccessActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.EventSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wi-Fi config success page, opened in its host with the device: leaving it closes the earlier screens, opens
 * the panel of a usable device and returns the device to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiDeviceSuccessFragmentTest {

    /**
     * JUnit makes a new test object for each test, so each test starts with an empty record.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Each handler records its event in arrival order, so the tests can check the order as well as
     * the content.
     */
    public void onEvent(EventSender.CloseBeforeActivityEvent event) {
        events.add("close");
    }

    public void onEvent(EventSender.DevControlPanelOpenedEvent event) {
        events.add("panel " + event.getDevId());
    }

    @After
    public void tearDown() {
        // Unregisters after each test so that a finished test object stops recording events.
        TuyaSdk.getEventBus().unregister(this);
    }

    private FragmentActivity finishWith(String devId) {
        // Registers before the screen is built, so no event posted from that point on is missed.
        TuyaSdk.getEventBus().register(this);
        Intent intent = new Intent().putExtra("key_deviceId", devId).putExtra("key_deviceName", "Plug").putExtra("key_uuid", "u-1");
        FragmentActivity activity = Robolectric.buildActivity(WifiDeviceSuccessActivity.class, intent).setup().get();
        activity.findViewById(com.tuya.smart.tuyaconfig.R.id.tv_bind_finish).performClick();
        return activity;
    }

    @Test
    public void leavingReturnsTheDeviceAndOpensItsPanel() {
        TuyaSdk.load("{\"home\":{\"homeId\":1,\"devices\":[{\"devId\":\"plug\",\"isOnline\":true}]}}");
        FragmentActivity activity = finishWith("plug");
        // The close event for the earlier screens comes first, then the panel of the device, which
        // was found online in the home.
        assertEquals("[close, panel plug]", events.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("config success", shadowOf(activity).getResultIntent().getStringExtra("key_msg"));
        assertEquals("u-1", shadowOf(activity).getResultIntent().getStringExtra("key_uuid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedHostKeepsOnePageThatStillReturnsTheDevice() {
        TuyaSdk.load("{\"home\":{\"homeId\":1,\"devices\":[{\"devId\":\"plug\",\"isOnline\":true}]}}");
        Intent intent = new Intent().putExtra("key_deviceId", "plug").putExtra("key_uuid", "u-1");
        // recreate rebuilds the host after setup; exactly one fragment afterwards shows that the
        // page was not added a second time.
        FragmentActivity activity = Robolectric.buildActivity(WifiDeviceSuccessActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.findViewById(com.tuya.smart.tuyaconfig.R.id.tv_bind_finish).performClick();
        assertEquals("u-1", shadowOf(activity).getResultIntent().getStringExtra("key_uuid"));
    }

    @Test
    public void aDeviceNotInTheHomeOpensNoPanel() {
        // An empty home means the device cannot be found, so only the close event is posted.
        TuyaSdk.load("{\"home\":{\"homeId\":1,\"devices\":[]}}");
        finishWith("plug");
        assertEquals("[close]", events.toString());
    }
}
