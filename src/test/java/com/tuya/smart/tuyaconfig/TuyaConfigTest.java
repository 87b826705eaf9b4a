package com.tuya.smart.tuyaconfig;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.base.activity.gateway.SmartGatewayActivity;
import com.tuya.smart.tuyaconfig.base.tynetall.activity.ConfigAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LoadingUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Zigbee gateway's sub-device screen and the manual add-device catalogue, with the routes that they open.
 */
@RunWith(RobolectricTestRunner.class)
public class TuyaConfigTest {

    /**
     * Single-quoted JSON pieces of the device list. The trailing comma lets SUB_DEVICES follow
     * straight on, and loads using GATEWAY alone keep it too. The capability 4097 matches the
     * catalogue's gateway entry and the intents checked below.
     */
    private static final String GATEWAY = "{'devId':'gw','name':'Zigbee gateway','productBean':{'capability':4097},'schema':[],'dps':{}},";
    /**
     * Sub-devices point at the gateway through parentId. s2 is marked offline and s1 has no
     * isOnline, and the screen is expected to count one device online.
     */
    private static final String SUB_DEVICES = "{'devId':'s1','name':'Door sensor','parentId':'gw','schema':[],'dps':{}},"
            + "{'devId':'s2','name':'Smoke sensor','parentId':'gw','isOnline':false,'schema':[],'dps':{}}";
    /**
     * Canned cloud replies keyed by API name. The history list becomes the "Recently added"
     * category, and the catalogue list gives the others. The 433 remote has no category, and the
     * tests expect it not to be listed.
     */
    private static final String CLOUD = "'cloud':{'tuya.m.device.config.history.list':[{'name':'Smart plug','capability':1}],"
            + "'tuya.m.device.config.catalogue.list':[{'Electrical':[{'name':'Switch','category':'kg','capability':1}]},"
            + "{'Gateways':[{'name':'Zigbee gateway','category':'wg2','capability':4097},"
            + "{'name':'Door sensor','category':'mcs','capability':4096},{'name':'433 remote','capability':16384}]}]}";

    private static void load(boolean admin, String devices, String cloud) {
        // Tests load again mid-test and expect screens opened afterwards to use the new data.
        TuyaSdk.load("{'home':{'homeId':3,'admin':" + admin + ",'devices':[" + devices + "]}," + cloud + "}");
    }

    /** Lets a screen take the app's routes of these targets. */
    private static void declareRoutes(String... targets) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String target : targets) {
            ComponentName screen = new ComponentName("com.tuya.smart", "com.tuya.smart.route." + target);
            packages.addActivityIfNotPresent(screen);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("tuyaSmart");
            filter.addDataAuthority(target, null);
            packages.addIntentFilterForActivity(screen, filter);
        }
    }

    private static List<String> rows(RecyclerView list, int textId) {
        // A 0 spec is UNSPECIFIED, so the list takes the height of all its rows, and every row
        // becomes a child once it is laid out 480 wide. Texts come back in row order.
        list.measure(0, 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SmartGatewayActivity openGateway(String devId) {
        // The screen takes the device id under the lowercase extra "devid". Idling after setup
        // lets work posted during setup run before the views are read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartGatewayActivity.class).putExtra("devid", devId);
        SmartGatewayActivity activity = Robolectric.buildActivity(SmartGatewayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theGatewayScreenListsItsSubDevicesAndOpensTheirPanels() {
        load(true, GATEWAY + SUB_DEVICES, CLOUD);
        declareRoutes("panel", "panelAction");
        SmartGatewayActivity activity = openGateway("gw");
        assertEquals("Zigbee gateway", text(activity, R.id.tv_gateway));
        assertEquals("Online: 1", text(activity, R.id.tv_online_dev));
        RecyclerView list = activity.findViewById(R.id.recycler_added_devs);
        assertEquals(Arrays.asList("Door sensor", "Smoke sensor"), rows(list, R.id.tv_sub_dev_name));

        // Row 1 is the offline Smoke sensor; it still opens the panel route for s2.
        list.getChildAt(1).performClick();
        Intent panel = shadowOf(activity).getNextStartedActivity();
        assertEquals("tuyaSmart://panel", panel.getDataString());
        assertEquals("s2", panel.getStringExtra("devId"));

        // The toolbar's more item is expected to start a screen carrying action gotoPanelMore,
        // more type 9 and the gateway's name.
        activity.getToolBar().getMenu().performIdentifierAction(R.id.action_gateway_more, 0);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("gotoPanelMore", more.getStringExtra("action"));
        assertEquals(9, more.getIntExtra("extra_panel_more_type", 0));
        assertEquals("Zigbee gateway", more.getStringExtra("extra_panel_name"));
    }

    @Test
    public void onlyAdministratorsAddSubDevicesAndAnUnknownGatewayShowsNone() {
        declareRoutes("config_gateway_sub");
        load(false, GATEWAY + SUB_DEVICES, CLOUD);
        SmartGatewayActivity member = openGateway("gw");
        // A non-admin's tap on add brings up an AlertDialog and starts nothing.
        member.findViewById(R.id.rl_add_child_dev).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(member).getNextStartedActivity());

        load(true, GATEWAY + SUB_DEVICES, CLOUD);
        SmartGatewayActivity admin = openGateway("gw");
        admin.findViewById(R.id.rl_add_child_dev).performClick();
        // An admin's tap starts sub-device pairing with the gateway's id as gwId.
        assertEquals("gw", shadowOf(admin).getNextStartedActivity().getStringExtra("gwId"));

        // An id not in the home gives the DEVICE_NOT_FOUND toast and an online count of 0.
        SmartGatewayActivity unknown = openGateway("nope");
        assertEquals("DEVICE_NOT_FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals("Online: 0", text(unknown, R.id.tv_online_dev));
    }

    private static Activity openCatalogue() {
        return openCatalogue(new Intent(RuntimeEnvironment.getApplication(), ConfigAllActivity.class));
    }

    private static Activity openCatalogue(Intent intent) {
        Activity activity = Robolectric.buildActivity(ConfigAllActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void tapType(Activity activity, String name) {
        RecyclerView right = activity.findViewById(R.id.config_all_dms_rv_right);
        // A name that is not shown gives index -1, and there is then no child to click.
        right.getChildAt(rows(right, R.id.tv_device_type).indexOf(name)).performClick();
    }

    @Test
    public void theCatalogueShowsCategoriesAndStartsTheRightPairing() {
        load(true, GATEWAY, CLOUD);
        declareRoutes("config_device", "config_gateway_sub");
        Activity activity = openCatalogue();
        assertFalse(LoadingUtils.isLoading());
        RecyclerView left = activity.findViewById(R.id.config_all_dms_rv_left);
        RecyclerView right = activity.findViewById(R.id.config_all_dms_rv_right);
        // Recently added comes first and is selected, so the right list starts with the history's
        // Smart plug.
        assertEquals(Arrays.asList("Recently added", "Electrical", "Gateways"), rows(left, R.id.tv_category));
        assertEquals(Arrays.asList("Smart plug"), rows(right, R.id.tv_device_type));

        // Left row 2 is Gateways, which lists only its two entries that have a category.
        left.getChildAt(2).performClick();
        assertEquals(Arrays.asList("Zigbee gateway", "Door sensor"), rows(right, R.id.tv_device_type));
        // With a gateway in the home, a sub-device opens sub-device pairing under that gateway.
        // The gateway entry itself opens device pairing with its capability.
        tapType(activity, "Door sensor");
        Intent subDevice = shadowOf(activity).getNextStartedActivity();
        assertEquals("tuyaSmart://config_gateway_sub", subDevice.getDataString());
        assertEquals("gw", subDevice.getStringExtra("gwId"));

        tapType(activity, "Zigbee gateway");
        Intent gateway = shadowOf(activity).getNextStartedActivity();
        assertEquals("tuyaSmart://config_device", gateway.getDataString());
        assertEquals(4097, gateway.getIntExtra("capability", 0));
    }

    @Test
    public void withoutAGatewayASubDevicePairsTheGatewayFirstAndAMissingCatalogueToasts() {
        // With no devices, the same Door sensor tap opens gateway pairing with capability 4097
        // instead.
        load(true, "", CLOUD);
        declareRoutes("config_device", "config_gateway_sub");
        Activity activity = openCatalogue();
        ((RecyclerView) activity.findViewById(R.id.config_all_dms_rv_left)).getChildAt(2).performClick();
        tapType(activity, "Door sensor");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tuyaSmart://config_device", started.getDataString());
        assertEquals(4097, started.getIntExtra("capability", 0));

        // The cloud lacks the catalogue list; loading still ends, and the toast names the missing
        // API.
        load(true, "", "'cloud':{'tuya.m.device.config.history.list':[]}");
        openCatalogue();
        assertFalse(LoadingUtils.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tuya.m.device.config.catalogue.list"));
    }

    @Test
    public void aGatewaysPidAsksForAndShowsThatGatewaysCatalogue() {
        load(true, GATEWAY, CLOUD);
        // Clearing first makes the count below cover only this screen's requests.
        Business.getRequests().clear();
        Activity activity = openCatalogue(new Intent(RuntimeEnvironment.getApplication(), ConfigAllActivity.class)
                .putExtra("pid", "zigbee-gw"));
        assertFalse(LoadingUtils.isLoading());
        // With a pid, the screen makes exactly one request, the catalogue list with that pid, and
        // shows no Recently added category.
        assertEquals(1, Business.getRequests().size());
        assertEquals("tuya.m.device.config.catalogue.list", Business.getRequests().get(0).getApiName());
        assertEquals("zigbee-gw", Business.getRequests().get(0).getPostData().get("pid"));
        RecyclerView left = activity.findViewById(R.id.config_all_dms_rv_left);
        assertEquals(Arrays.asList("Electrical", "Gateways"), rows(left, R.id.tv_category));
        assertEquals(Arrays.asList("Switch"), rows((RecyclerView) activity.findViewById(R.id.config_all_dms_rv_right), R.id.tv_device_type));
    }
}
