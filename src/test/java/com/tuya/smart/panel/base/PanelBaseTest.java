/*
 * Covers two panel screens on Robolectric. DevMultiLinkPresenter turns a device's bool switch data
 * points into one fragment page per switch and reports the visible page to its view.
 * ConfigPositionActivity lists the home's rooms and checks the device's current room; a tap moves
 * the device and finishes the activity with the new room. Each test first loads its own home into
 * the SDK, from the shared data file or from inline JSON written with single quotes, so no state
 * carries over between tests.
 */
package com.tuya.smart.panel.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.presenter.DevMultiLinkPresenter;
import com.tuya.smart.panel.base.view.IMultiDevLinkView;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The multi-switch pages of a switch device and the device room picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelBaseTest {

    /**
     * The camera starts in room 1, Kitchen, while room 2, Bedroom, is empty. This lets the picker
     * tests tell the checked room apart from the target room.
     */
    private static final String HOME = "{'home':{'homeId':7,'name':'Flat','admin':true,"
            + "'rooms':[{'roomId':1,'name':'Kitchen','deviceIds':['cam']},{'roomId':2,'name':'Bedroom','deviceIds':[]}],"
            + "'devices':[{'devId':'cam','name':'Cam','schema':[],'dps':{}}]}}";

    /**
     * The cast throws if the view with that id is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aThreeWaySwitchGetsAPageAndAGroupPerSwitch() throws Exception {
        // The data file path is resolved from the test's working directory. The device id passed
        // to the presenter below must exist in that file with three switches.
        TuyaSdk.load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        final List<Integer> shown = new ArrayList<>();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // shown collects every position the presenter reports through currentPosition.
        final DevMultiLinkPresenter presenter = new DevMultiLinkPresenter(activity, new IMultiDevLinkView() {
            @Override
            public void currentPosition(int position) {
                shown.add(position);
            }
        }, pager, "sw3a7b8c9d0e1f2a3b4c");
        // The name and fragment count come straight from the loaded data, before any adapter
        // exists.
        assertEquals("Hall switch", presenter.deviceName());
        assertEquals(3, presenter.getFragments().size());
        // The presenter only takes the pager, so the test builds the adapter itself, backed by the
        // presenter's fragment list.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return presenter.getMultiFragments().get(position);
            }

            @Override
            public int getCount() {
                return presenter.getMultiFragments().size();
            }
        });
        // Idling lets the fragment manager attach the first pages so their views can be read.
        ShadowLooper.idleMainLooper();

        // The pager keeps one page on either side, so page 0's view still exists after moving to
        // page 1.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) shown.get(shown.size() - 1));
        View second = presenter.getMultiFragments().get(1).getView();
        // Group titles count from 1, so page index 1 shows group 2. Its switch name comes from the
        // loaded data.
        assertEquals("Multi-control group 2", text(second, R.id.tv_group_title));
        assertEquals("Porch light", text(second, R.id.tv_switch_name));
        assertEquals("Switch 1", text(presenter.getMultiFragments().get(0).getView(), R.id.tv_switch_name));
    }

    @Test
    public void onlyBoolSwitchesButSwitchAllMakePagesAndOverSixMakeNone() {
        // Builds seven bool data points, switch_1 to switch_7, which is one more than the six the
        // test name allows.
        StringBuilder seven = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            seven.append(i > 1 ? "," : "").append("{'id':'").append(i).append("','code':'switch_").append(i).append("','schemaType':'bool'}");
        }
        // Device one has a named bool switch_1, a bool switch_all and an enum switch_mode. Only
        // switch_1 should become a page, so the expected count is 1, while device seven gets none.
        TuyaSdk.load("{'home':{'homeId':7,'devices':["
                + "{'devId':'one','name':'One','schema':[{'id':'1','code':'switch_1','name':'Main','schemaType':'bool'},"
                + "{'id':'2','code':'switch_all','schemaType':'bool'},{'id':'3','code':'switch_mode','schemaType':'enum','range':['a']}],'dps':{}},"
                + "{'devId':'seven','name':'Seven','schema':[" + seven + "],'dps':{}}]}}");
        IMultiDevLinkView view = new IMultiDevLinkView() {
            @Override
            public void currentPosition(int position) {
            }
        };
        // The pager is never attached to a window, since only the fragment lists are checked here.
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        assertEquals(1, new DevMultiLinkPresenter(RuntimeEnvironment.getApplication(), view, pager, "one").getMultiFragments().size());
        assertEquals(0, new DevMultiLinkPresenter(RuntimeEnvironment.getApplication(), view, pager, "seven").getFragments().size());
    }

    @Test
    public void theRoomPickerMovesTheDeviceAndReturnsItsRoom() {
        TuyaSdk.load(HOME);
        // The current room is passed as a long extra, so it must be read back with getLongExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigPositionActivity.class)
                .putExtra("intent_action_deviceid", "cam").putExtra("intent_action_roomid", 1L);
        Activity activity = Robolectric.buildActivity(ConfigPositionActivity.class, intent).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_rooms);
        // The explicit measure and layout at 480 by 800 make the RecyclerView bind its rows.
        // Without them, getChildAt returns null.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 480, 800);
        View kitchen = rooms.getChildAt(0);
        View bedroom = rooms.getChildAt(1);
        assertEquals("Kitchen", text(kitchen, R.id.tv_room_name));
        assertEquals(View.VISIBLE, kitchen.findViewById(R.id.iv_room_checked).getVisibility());
        // Rooms that are not selected hide the check with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, bedroom.findViewById(R.id.iv_room_checked).getVisibility());

        // Tapping Bedroom moves the camera to room 2. The activity then returns RESULT_OK with the
        // new room under the same extra key it was given, and finishes.
        bedroom.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2L, shadowOf(activity).getResultIntent().getLongExtra("intent_action_roomid", -1));
        // The move is written to the SDK's room data as well as returned in the result.
        assertEquals(2L, TuyaHomeSdk.getDataInstance().getDeviceRoomBean("cam").getRoomId());
    }

    @Test
    public void theRoomPickerStaysOpenForAnUnknownDevice() {
        TuyaSdk.load(HOME);
        // No room extra is given, and the device id does not exist in the loaded home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigPositionActivity.class)
                .putExtra("intent_action_deviceid", "gone");
        Activity activity = Robolectric.buildActivity(ConfigPositionActivity.class, intent).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_rooms);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 480, 800);
        rooms.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // On failure the picker stays open and shows a toast that names the unknown device id.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("gone"));
    }
}
