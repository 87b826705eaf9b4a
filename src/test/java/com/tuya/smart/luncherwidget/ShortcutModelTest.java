/*
 * Exercises the launcher widget model on Robolectric's main looper. Each test loads a home
 * description into the SDK and builds a model whose handler records every message's what code and
 * payload. It then calls requestData or operate, advances the looper, and checks three things: the
 * recorded messages, the model's widget item cache and the SDK's device data. The recording lists
 * belong to the test instance, so each test starts with them empty. tearDown destroys the model so
 * it stops listening after each test.
 */
package com.tuya.smart.luncherwidget;

import android.os.Looper;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.model.ShortcutModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher widget's model over the family service and the home and device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutModelTest {

    /**
     * This is an unterminated device object that HOME closes after adding devId and name. It gives
     * the product shortcut dp 1 as its switch, a bool schema for dp 1, and dp 1 set to off.
     */
    private static final String SWITCH = "{\"productBean\":{\"shortcut\":{\"switchDp\":1}},"
            + "\"schema\":[{\"id\":\"1\",\"schemaType\":\"bool\"}],\"dps\":{\"1\":false}";
    /**
     * The home has id 7 and contains the lamp and fan built from SWITCH (the fan is offline) plus
     * a camera with no shortcut or schema. Group 55 holds only the lamp.
     */
    private static final String HOME = "{\"user\":{},\"home\":{\"homeId\":7,\"name\":\"Flat\",\"devices\":["
            + SWITCH + ",\"devId\":\"lamp\",\"name\":\"Lamp\"},"
            + SWITCH + ",\"devId\":\"fan\",\"name\":\"Fan\",\"isOnline\":false},"
            + "{\"devId\":\"cam\",\"name\":\"Camera\"}],"
            + "\"groups\":[{\"id\":55,\"name\":\"Lights\",\"devIds\":[\"lamp\"]}]}}";

    /**
     * Ignores both outcomes, because the tests check the effect through the model's cache rather
     * than through this callback.
     */
    private static final IResultCallback DONE = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
        }

        @Override
        public void onSuccess() {
        }
    };

    private final List<Integer> whats = new ArrayList<>();
    private final List<Object> objs = new ArrayList<>();
    private ShortcutModel model;

    @Before
    public void setUp() {
        TuyaSdk.load(HOME);
        // Returning true marks the message handled. Every message the model sends must carry a
        // Result in obj, or the cast throws inside the looper.
        SafeHandler handler = new SafeHandler((Message msg) -> {
            whats.add(msg.what);
            objs.add(((Result) msg.obj).obj);
            return true;
        });
        model = new ShortcutModel(RuntimeEnvironment.getApplication(), handler);
    }

    @After
    public void tearDown() {
        model.onDestroy();
    }

    /**
     * idleFor runs main-looper tasks due within the span. A zero span runs only tasks already due,
     * while 100 ms also runs tasks the model posts with a short delay.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns null when no cached item has the id, which the removal test relies on.
     */
    private WidgetItemBean item(String id) {
        for (WidgetItemBean bean : model.getWidgetItemDataCache()) {
            if (bean.getId().equals(id)) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void switchableItemsAreListedAndTapsSwitchThem() {
        model.requestData();
        idle(0);
        // The last message is checked because one request may post more than one message.
        assertEquals(ShortcutModel.MSG_UPDATE_FAMILY_DEVICE, (int) whats.get(whats.size() - 1));
        List<String> ids = new ArrayList<>();
        for (WidgetItemBean bean : model.getWidgetItemDataCache()) {
            ids.add(bean.getId());
        }
        // The group comes first, then the switchable devices in home order. The camera, which has
        // no switch dp, is left out.
        assertEquals("[55, lamp, fan]", ids.toString());
        assertEquals("Lamp", item("lamp").getName());
        assertFalse(item("fan").isOnline());

        whats.clear();
        model.operate(new ShortcutCommandBean("lamp", true));
        idle(100);
        // The dp write lands in the SDK's device data, and the cached item is refreshed from it.
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("lamp").getDps().get("1"));
        assertTrue(item("lamp").isSwitchOn());
        assertEquals(ShortcutModel.MSG_UPDATE_FAMILY_DEVICE, (int) whats.get(whats.size() - 1));
    }

    @Test
    public void aDestroyedModelNoLongerHearsTheDevices() {
        model.requestData();
        idle(0);
        model.onDestroy();
        whats.clear();
        // The dp is published through the device service directly, not through the model. With the
        // model destroyed, no message should arrive within 200 ms.
        TuyaHomeSdk.newDeviceInstance("lamp").publishDps("{\"1\":true}", DONE);
        idle(200);
        assertEquals("[]", whats.toString());
    }

    @Test
    public void unknownTargetIsSwitchedAfterTheHomeIsFetched() {
        // No requestData runs first, so the model has to fetch the home itself. Targeting group 55
        // switches its member lamp.
        model.operate(new ShortcutCommandBean("55", true));
        idle(100);
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("lamp").getDps().get("1"));
        assertTrue(item("55").isSwitchOn());
    }

    @Test
    public void failuresAndNoHomeAreTold() {
        model.requestData();
        idle(0);
        // The fan is offline, so the command fails and the model reports a toast whose payload
        // contains the error code.
        model.operate(new ShortcutCommandBean("fan", true));
        idle(0);
        assertEquals(ShortcutModel.MSG_SHOW_TOAST, (int) whats.get(whats.size() - 1));
        assertTrue(String.valueOf(objs.get(objs.size() - 1)).contains("DEV_OFFLINE"));

        // With a user but no home, the next request ends in MSG_NONE_FAMILY.
        TuyaSdk.load("{\"user\":{}}");
        model.requestData();
        idle(0);
        assertEquals(ShortcutModel.MSG_NONE_FAMILY, (int) whats.get(whats.size() - 1));
    }

    @Test
    public void aRenamedOrRemovedDeviceReachesTheListThroughTheDeviceService() {
        model.requestData();
        idle(0);
        // The rename and the removal go through the device service, and the model's list picks up
        // both after the looper runs.
        TuyaHomeSdk.newDeviceInstance("lamp").renameDevice("Desk lamp", DONE);
        TuyaHomeSdk.newDeviceInstance("fan").removeDevice(DONE);
        idle(0);
        assertEquals("Desk lamp", item("lamp").getName());
        assertNull(item("fan"));
    }
}
