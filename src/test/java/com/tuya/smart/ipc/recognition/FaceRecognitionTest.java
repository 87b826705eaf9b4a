/*
 * Exercises the face recognition screens under Robolectric against home and cloud data loaded into
 * TuyaSdk. HOME is formatted with one extra schema entry, and its cloud object maps API names to
 * answers. answer and noAnswer change that map before a screen calls the API, and sent reads back
 * the post data of the last request to an API, taken from the request log that setUp clears.
 * Screens are opened with camIntent or their own builder methods, and the main looper is idled
 * after each step so posted cloud replies have landed; list and row lay a RecyclerView out so its
 * view holders can be read.
 */
package com.tuya.smart.ipc.recognition;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.recognition.activity.AddFaceActivity;
import com.tuya.smart.ipc.recognition.activity.CameraFaceDetectActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionDeleteFaceActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionMemberActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionMergeFaceActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionRecordActivity;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.sdk.TuyaSdk;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import unnamed.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face recognition through its screens against the cloud and device stand-ins: the host page opened by its route,
 * a tab's faces, the records by time, one face, deleting and merging faces, and the AI service's state.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    /**
     * Device id of the only device in HOME; screens receive it as extra_camera_uuid.
     */
    private static final String CAM = "cam1";
    /**
     * Parsed leniently by fastjson, so single quotes and bare keys work. %s takes the extra schema
     * entry, and DPs 185 and 187 both start true. The cloud answers give tab 0 two faces (f2
     * without a name), tab 1 one stranger, and an AI service that is not served.
     */
    private static final String HOME = "{home:{homeId:5,devices:[{devId:'cam1',name:'Door',uuid:'u1',productId:'p1',"
            + "schema:[{id:'185',code:'face',schemaType:'bool'},%s],dps:{'185':true,'187':true}}]},cloud:{"
            + "'tuya.m.ai.face.aquaintance.get':[{id:'f1',name:'Alice',type:0},{id:'f2',type:0}],"
            + "'tuya.m.ai.face.unaquaintance.get':[{id:'s1',type:1}],"
            + "'tuya.customer.serve.type.instance.served.get':{served:false}}}";
    /**
     * Schema entry for DP 187. With it the host shows the AI service section; the last test
     * formats HOME without it, and then that section is hidden and its state is never requested.
     */
    private static final String AI_SERVICE_DP = "{id:'187',code:'ai',schemaType:'bool'}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reloads the data and clears the request log and toasts, so sent and the latest toast
        // reflect only this test.
        TuyaSdk.load(String.format(HOME, AI_SERVICE_DP));
        Business.getRequests().clear();
        ShadowToast.reset();
    }

    private static void answer(String api, String body) {
        // Adds or replaces the cloud answer for an API; the lenient parse turns a body of "true"
        // or "false" into a Boolean.
        TuyaSdk.getData().getJSONObject("cloud").put(api, JSON.parse(body));
    }

    private static void noAnswer(String api) {
        // With its answer removed, the API call fails; the screens then show errors such as
        // Network error, Loading failed, or "no answer for" followed by the API name.
        TuyaSdk.getData().getJSONObject("cloud").remove(api);
    }

    private static Map<String, Object> sent(String api) {
        // Overwrites found on each match, so the last request wins, which lets tests check the
        // offset of the newest page; the result is null when the API was never called.
        ApiParams found = null;
        for (ApiParams params : Business.getRequests()) {
            if (params.getApiName().equals(api)) {
                found = params;
            }
        }
        return found == null ? null : found.getPostData();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the lifecycle up to resumed, and the idle lets the cloud replies the screen
        // posted arrive.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private Intent camIntent(Class<?> screen) {
        return new Intent(app, screen).putExtra("extra_camera_uuid", CAM);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int id) {
        // Measures and lays out at 480 x 2000 so view holders exist; row throws a
        // NullPointerException for a position that has no holder.
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private static View tab(FragmentActivity host, int faceType) {
        // Matches tabs by their faceType argument, 0 for known faces and 1 for strangers in these
        // tests; every fragment in the manager must carry arguments, or this throws.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("faceType") == faceType) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + faceType);
    }

    private static ArrayList<FaceDetectItem> faces() {
        // Two known faces, f1 with a name and f2 with an empty name, in a new list on each call.
        return new ArrayList<>(Arrays.asList(new FaceDetectItem("Alice", "p1", FaceDetectItem.STATUS.UNDERMINED, "f1", 0, null),
                new FaceDetectItem("", "p2", FaceDetectItem.STATUS.UNDERMINED, "f2", 0, null)));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first in pre-order and returns the first view of the type, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void enter(String text) {
        // Expects the latest dialog to be a support AlertDialog that holds an EditText; the text
        // is typed and confirmed, then the looper idles so the cloud call finishes.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void chooseMenu(Activity member, int position) {
        // Opens the face menu from tv_edit_face and picks an entry by position. The tests use 0 to
        // start picking records, 1 to rename and 2 to delete the face; a null view is enough for
        // the menu's item listener.
        member.findViewById(R.id.tv_edit_face).performClick();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(null, position, position);
        idle();
    }

    // The settings' route opens the host; it keeps each tab's faces for deleting and merging, and the switch sets the DP
    @Test
    public void routeOpensHostWhichHandsTheTabsFacesOnAndSwitchesRecognition() {
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", CAM);
        // Router resolves the route name and extras; open must return true and start the host,
        // which the test then opens from the started intent.
        assertTrue(Router.open(Router.buildUrl(app, "camera_face_recognition", extras)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraFaceDetectActivity.class.getName(), started.getComponent().getClassName());
        CameraFaceDetectActivity host = open(CameraFaceDetectActivity.class, started);

        // Delete, pressed on tab 0, carries both known faces in its list extra.
        host.findViewById(R.id.tv_face_delete).performClick();
        Intent delete = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceRecognitionDeleteFaceActivity.class.getName(), delete.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) delete.getSerializableExtra("list")).size());
        // After switching to the stranger tab, Merge carries cur_item 1 and the one stranger.
        host.findViewById(R.id.tv_tab_unaquaintance).performClick();
        host.findViewById(R.id.tv_face_merge).performClick();
        Intent merge = shadowOf(host).getNextStartedActivity();
        assertEquals(1, merge.getIntExtra("cur_item", 0));
        assertEquals(1, ((ArrayList<?>) merge.getSerializableExtra("list")).size());

        Switch recognition = (Switch) host.findViewById(R.id.sw_face_recognition);
        assertTrue(recognition.isChecked());
        // Unchecking the switch publishes false to DP 185 once the looper idles.
        recognition.setChecked(false);
        idle();
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean(CAM).getDps().get("185"));
    }

    @Test
    public void hostForgetsFacesThatAreGoneWhenItComesBack() {
        ActivityController<CameraFaceDetectActivity> controller =
                Robolectric.buildActivity(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class)).setup();
        idle();
        // The cloud now answers no known faces. Pause and resume make the host reload, and with no
        // faces left, Delete starts nothing.
        answer("tuya.m.ai.face.aquaintance.get", "[]");
        controller.pause().resume();
        idle();
        controller.get().findViewById(R.id.tv_face_delete).performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    // A tab lists its faces from the cloud and a tap opens that face
    @Test
    public void tabListsItsFacesAndOpensTheOneTapped() {
        CameraFaceDetectActivity host = open(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class));
        // gid is the home id 5, sent as a Long.
        assertEquals(5L, sent("tuya.m.ai.face.aquaintance.get").get("gid"));
        RecyclerView known = list(tab(host, 0), R.id.rv_face_detect_list);
        assertEquals("Alice", rowText(known, 0, R.id.tv_face_item_name));
        // A face without a name shows as Unnamed.
        assertEquals("Unnamed", rowText(known, 1, R.id.tv_face_item_name));
        assertEquals(1, list(tab(host, 1), R.id.rv_face_detect_list).getAdapter().getItemCount());

        // Tapping row 1 opens the member screen for f2, with the camera id and the tab's faceType
        // 0.
        row(known, 1).performClick();
        Intent member = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceRecognitionMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("f2", member.getStringExtra("id"));
        assertEquals(CAM, member.getStringExtra("extra_camera_uuid"));
        assertEquals(0, member.getIntExtra("faceType", -1));
    }

    @Test
    public void emptyTabSaysSoAndAFailingTabToastsTheNetworkError() {
        // Tab 0 gets an empty list and tab 1 no answer at all: the empty tab shows No faces yet,
        // and the failing one leaves a Network error toast.
        answer("tuya.m.ai.face.aquaintance.get", "[]");
        noAnswer("tuya.m.ai.face.unaquaintance.get");
        CameraFaceDetectActivity host = open(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class));
        TextView empty = (TextView) tab(host, 0).findViewById(R.id.tv_default_title);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No faces yet", empty.getText().toString());
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
    }

    // The home's records by time, then deleting them all in edit mode
    @Test
    public void recordsListByDateAndDeleteInEditMode() {
        // createTime is in seconds and the screens render it in milliseconds, hence 1700000000
        // against 1700000000000L; r2 has no name.
        answer("tuya.m.ai.face.record.by.timerange.query", "{datas:[{id:'r1',createTime:1700000000,devName:'Door',name:'Alice'},"
                + "{id:'r2',createTime:1700000060,devName:'Door'}]}");
        answer("tuya.m.ai.face.record.by.id.delete", "true");
        FaceRecognitionRecordActivity records = open(FaceRecognitionRecordActivity.class, camIntent(FaceRecognitionRecordActivity.class));
        Map<String, Object> query = sent("tuya.m.ai.face.record.by.timerange.query");
        assertEquals(5L, query.get("gid"));
        // The first page asks from timeGT -1, at offset 0, for 30 rows.
        assertEquals(-1L, query.get("timeGT"));
        assertEquals(0, query.get("offset"));
        assertEquals(30, query.get("limit"));

        RecyclerView rv = list(records.getWindow().getDecorView(), R.id.record_rv);
        assertEquals(DateUtils.parseDateToString(1700000000000L), rowText(rv, 0, R.id.date_txt));
        // r2 comes 60 seconds after r1 and shares its date header, so r2's own date view is GONE.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.date_txt).getVisibility());
        assertEquals("Unnamed", rowText(rv, 1, R.id.face_recognition_record_name_txt));
        assertEquals("Seen at " + DateUtils.timeFormat(1700000060000L) + " by Door", rowText(rv, 1, R.id.face_recognition_record_describe_txt));
        // Shrinking the list to 100 pixels and scrolling far past its end triggers the next page.
        // That page's offset, 2, is the count of rows already loaded, and the list still holds 2
        // rows afterwards.
        rv.layout(0, 0, 480, 100);
        rv.scrollBy(0, 5000);
        idle();
        assertEquals(2, sent("tuya.m.ai.face.record.by.timerange.query").get("offset"));
        assertEquals(2, rv.getAdapter().getItemCount());

        View delete = records.findViewById(R.id.btn_delete);
        // The first tap enters edit mode with Delete disabled; the second selects all, so the
        // label reads Deselect and Delete is enabled.
        records.findViewById(R.id.tv_edit_face).performClick();
        assertFalse(delete.isEnabled());
        records.findViewById(R.id.tv_edit_face).performClick();
        assertEquals("Deselect", text(records, R.id.tv_edit_face));
        assertTrue(delete.isEnabled());
        delete.performClick();
        idle();
        // Both ids go as one bracketed list; on success the rows are removed and the empty text
        // shows.
        assertEquals("[r1,r2]", sent("tuya.m.ai.face.record.by.id.delete").get("recordIds"));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, records.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void recordsThatEndOrFailSayWhy() {
        // An empty first page toasts No more data and disables edit.
        answer("tuya.m.ai.face.record.by.timerange.query", "{datas:[]}");
        FaceRecognitionRecordActivity records = open(FaceRecognitionRecordActivity.class, camIntent(FaceRecognitionRecordActivity.class));
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());
        assertFalse(records.findViewById(R.id.tv_edit_face).isEnabled());

        answer("tuya.m.ai.face.record.by.timerange.query", "{datas:[{id:'r1',createTime:1700000000,devName:'Door'}]}");
        records = open(FaceRecognitionRecordActivity.class, camIntent(FaceRecognitionRecordActivity.class));
        // Enters edit and selects all, then deletes with no delete answer set: the error toast
        // names the API and the row stays.
        records.findViewById(R.id.tv_edit_face).performClick();
        records.findViewById(R.id.tv_edit_face).performClick();
        records.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals("no answer for tuya.m.ai.face.record.by.id.delete", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(records.getWindow().getDecorView(), R.id.record_rv).getAdapter().getItemCount());

        // With no query answer, the first load itself fails.
        noAnswer("tuya.m.ai.face.record.by.timerange.query");
        open(FaceRecognitionRecordActivity.class, camIntent(FaceRecognitionRecordActivity.class));
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextRecordsPageStartsAfterTheRowsLeftOnceSomeAreDeleted() {
        answer("tuya.m.ai.face.record.by.timerange.query", "{datas:[{id:'r1',createTime:1700000000},{id:'r2',createTime:1700000060},"
                + "{id:'r3',createTime:1700000120}]}");
        answer("tuya.m.ai.face.record.by.id.delete", "true");
        FaceRecognitionRecordActivity records = open(FaceRecognitionRecordActivity.class, camIntent(FaceRecognitionRecordActivity.class));
        // Enters edit, picks r1, deletes it and leaves edit. The 3 rows loaded minus the 1 deleted
        // give the next page offset 2, read right after the scroll.
        records.findViewById(R.id.tv_edit_face).performClick();
        RecyclerView rv = list(records.getWindow().getDecorView(), R.id.record_rv);
        row(rv, 0).performClick();
        records.findViewById(R.id.btn_delete).performClick();
        idle();
        records.findViewById(R.id.tv_edit_face_cancel).performClick();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 100);
        rv.scrollBy(0, 5000);
        assertEquals(2, sent("tuya.m.ai.face.record.by.timerange.query").get("offset"));
    }

    @Test
    public void recordsShownStayWhenTheNextPageFails() {
        answer("tuya.m.ai.face.record.by.timerange.query", "{datas:[{id:'r1',createTime:1700000000},{id:'r2',createTime:1700000060},"
                + "{id:'r3',createTime:1700000120}]}");
        FaceRecognitionRecordActivity records = open(FaceRecognitionRecordActivity.class, camIntent(FaceRecognitionRecordActivity.class));
        RecyclerView rv = list(records.getWindow().getDecorView(), R.id.record_rv);
        // The next page fails: the request at offset 3 is still sent, Loading failed is toasted,
        // the 3 rows stay and the empty text stays hidden.
        noAnswer("tuya.m.ai.face.record.by.timerange.query");
        rv.layout(0, 0, 480, 100);
        rv.scrollBy(0, 5000);
        idle();
        assertEquals(3, sent("tuya.m.ai.face.record.by.timerange.query").get("offset"));
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.empty_tv).getVisibility());
    }

    private FaceRecognitionMemberActivity openMember(int faceType) {
        // Two records for the member, which is opened for face f1 with the given faceType.
        answer("tuya.m.ai.face.record.by.id.query", "{datas:[{id:'r1',createTime:1700000000,devName:'Door'},{id:'r2',createTime:1700000060,devName:'Door'}]}");
        return open(FaceRecognitionMemberActivity.class,
                FaceRecognitionMemberActivity.gotoFaceMemberActivity(app, faces().get(0), CAM, faceType));
    }

    // One face with its records, renamed
    @Test
    public void memberShowsItsRecordsAndIsRenamed() {
        answer("tuya.m.ai.face.aquaintance.rename", "true");
        FaceRecognitionMemberActivity member = openMember(0);
        assertEquals("Alice", text(member, R.id.tv_member_name));
        Map<String, Object> query = sent("tuya.m.ai.face.record.by.id.query");
        assertEquals("f1", query.get("faceId"));
        // The member's records are queried by faceId, starting at offset 0.
        assertEquals(0, query.get("offset"));
        RecyclerView rv = list(member.getWindow().getDecorView(), R.id.record_rv);
        assertEquals("Door", rowText(rv, 0, R.id.face_recognition_record_address_txt));
        // Member rows show the device name and a time formatted by parseDateMinuteToString.
        assertEquals(DateUtils.parseDateMinuteToString(1700000060000L), rowText(rv, 1, R.id.face_recognition_record_time_txt));

        // Menu entry 1 renames: the new name and the faceId are sent, and on a true answer the
        // title updates.
        chooseMenu(member, 1);
        enter("Bob");
        assertEquals("Bob", sent("tuya.m.ai.face.aquaintance.rename").get("name"));
        assertEquals("f1", sent("tuya.m.ai.face.aquaintance.rename").get("faceId"));
        assertEquals("Bob", text(member, R.id.tv_member_name));
    }

    @Test
    public void memberDeletesPickedRecordsOrSaysItFailed() {
        FaceRecognitionMemberActivity member = openMember(0);
        // Menu entry 0 starts picking, and r2 is picked. No delete answer is set yet, so the first
        // delete fails and both rows stay, while the pick remains for the second try.
        chooseMenu(member, 0);
        RecyclerView rv = list(member.getWindow().getDecorView(), R.id.record_rv);
        row(rv, 1).performClick();
        member.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals("[r2]", sent("tuya.m.ai.face.record.by.id.delete").get("recordIds"));
        assertEquals("delete failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rv.getAdapter().getItemCount());

        answer("tuya.m.ai.face.record.by.id.delete", "true");
        member.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals("delete success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void renameOrDeleteTheCloudRefusesLeavesTheFaceAsItWas() {
        // A false answer counts as a refusal: the title keeps its name, and after confirming the
        // delete the screen stays open.
        answer("tuya.m.ai.face.aquaintance.rename", "false");
        answer("tuya.m.ai.face.aquaintance.delete", "false");
        FaceRecognitionMemberActivity member = openMember(0);
        chooseMenu(member, 1);
        enter("Bob");
        assertEquals("Alice", text(member, R.id.tv_member_name));

        chooseMenu(member, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(member.isFinishing());
    }

    @Test
    public void knownFaceIsDeletedAfterConfirmButAStrangerHasNoDelete() {
        answer("tuya.m.ai.face.aquaintance.delete", "true");
        FaceRecognitionMemberActivity member = openMember(0);
        // Entry 2 asks for confirmation, then sends [f1] and closes the screen.
        chooseMenu(member, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[f1]", sent("tuya.m.ai.face.aquaintance.delete").get("faceIds"));
        assertTrue(member.isFinishing());

        // A stranger's menu has only two entries, so it offers no delete.
        FaceRecognitionMemberActivity stranger = openMember(1);
        stranger.findViewById(R.id.tv_edit_face).performClick();
        assertEquals(2, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }

    // Delete the faces picked, after the warning, and show the faces left
    @Test
    public void facesPickedAreDeletedAfterTheWarning() {
        answer("tuya.m.ai.face.aquaintance.delete", "true");
        // After deleting, the page reloads the known faces, which now answer f2 only.
        answer("tuya.m.ai.face.aquaintance.get", "[{id:'f2',type:0}]");
        FaceRecognitionDeleteFaceActivity page = open(FaceRecognitionDeleteFaceActivity.class,
                FaceRecognitionDeleteFaceActivity.gotoDeleteFaceActivity(app, 0, faces()));
        View button = page.findViewById(R.id.bt_delete_or_merge);
        // View.performClick returns true only when a click listener ran, so false shows the button
        // has no listener while no face is picked.
        assertFalse(button.performClick());

        RecyclerView rv = list(page.getWindow().getDecorView(), R.id.rv_face_to_delete_list);
        row(rv, 0).performClick();
        idle();
        assertTrue(button.performClick());
        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning's affirm view sends the delete of f1; the list then shows the one face left,
        // and the button again has no listener.
        warning.findViewById(R.id.tv_camera_affirm_delete).performClick();
        idle();
        assertEquals("[f1]", sent("tuya.m.ai.face.aquaintance.delete").get("faceIds"));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(button.performClick());
    }

    // Merge needs two faces; merging shows the success dialog and the faces left
    @Test
    public void twoOrMoreFacesPickedAreMerged() {
        answer("tuya.m.ai.face.aquaintance.merge", "true");
        answer("tuya.m.ai.face.aquaintance.get", "[{id:'f1',type:0}]");
        FaceRecognitionMergeFaceActivity page = open(FaceRecognitionMergeFaceActivity.class,
                FaceRecognitionMergeFaceActivity.gotoMergeFaceActivity(app, 0, faces()));
        View button = page.findViewById(R.id.bt_delete_or_merge);
        RecyclerView rv = list(page.getWindow().getDecorView(), R.id.rv_face_to_delete_list);
        // One picked face is not enough to merge; select all then picks both.
        row(rv, 0).performClick();
        idle();
        assertFalse(button.performClick());

        page.findViewById(R.id.tv_edit_face_select_all).performClick();
        idle();
        assertTrue(button.performClick());
        idle();
        // Both ids are sent, a success dialog shows, and the list reloads to the one face
        // answered.
        assertEquals("[f1,f2]", sent("tuya.m.ai.face.aquaintance.merge").get("faceIds"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void mergeTheCloudRefusesShowsNoSuccessAndKeepsTheFaces() {
        // A false merge answer shows no dialog, and the faces are not reloaded.
        answer("tuya.m.ai.face.aquaintance.merge", "false");
        FaceRecognitionMergeFaceActivity page = open(FaceRecognitionMergeFaceActivity.class,
                FaceRecognitionMergeFaceActivity.gotoMergeFaceActivity(app, 0, faces()));
        page.findViewById(R.id.tv_edit_face_select_all).performClick();
        idle();
        assertTrue(page.findViewById(R.id.bt_delete_or_merge).performClick());
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(sent("tuya.m.ai.face.aquaintance.get"));
    }

    private AddFaceActivity openNewFaces() {
        // Two unconfirmed faces, n1 and n2, with createTime as strings; confirm answers true.
        answer("tuya.m.ai.face.unconfirm.get", "[{id:'n1',scenePath:'s',facePath:'f',createTime:'1700000000',devName:'Door'},{id:'n2',scenePath:'s',facePath:'f',createTime:'1700000060',devName:'Door'}]");
        answer("tuya.m.ai.face.confirm", "true");
        return open(AddFaceActivity.class, camIntent(AddFaceActivity.class));
    }

    // A new face, one page each, is confirmed as a known person; the faces left come back
    @Test
    public void newFaceShownIsConfirmedAsAKnownPerson() {
        AddFaceActivity page = openNewFaces();
        // The index reads the current page over the total count.
        assertEquals("1/2", text(page, R.id.tv_add_face_index));
        ((ViewPager) page.findViewById(R.id.vp_add_face)).setCurrentItem(1);
        assertEquals("2/2", text(page, R.id.tv_add_face_index));

        // Changes the answer before confirming, so the refresh after the confirm leaves only n1.
        answer("tuya.m.ai.face.unconfirm.get", "[{id:'n1',scenePath:'s',facePath:'f',createTime:'1700000000',devName:'Door'}]");
        page.findViewById(R.id.tv_add_face_aquaintance).performClick();
        idle();
        // The known-faces dialog lists both faces from the known-face answer. Picking entry 0
        // confirms n2, the page in view, as type 1 with acquaintanceId f1.
        ListView known = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, known.getAdapter().getCount());
        known.performItemClick(null, 0, 0);
        idle();
        Map<String, Object> confirm = sent("tuya.m.ai.face.confirm");
        assertEquals("n2", confirm.get("faceId"));
        assertEquals(1, confirm.get("confirmType"));
        assertEquals("f1", confirm.get("acquaintanceId"));
        assertEquals("1/1", text(page, R.id.tv_add_face_index));
    }

    @Test
    public void newFaceConfirmedAsANewPersonLeavesNoneToShow() {
        AddFaceActivity page = openNewFaces();
        // Confirming n1, the page in view, as a new person sends type 0 with the typed name. With
        // an empty refresh, the index reads No new faces and the actions are hidden.
        answer("tuya.m.ai.face.unconfirm.get", "[]");
        page.findViewById(R.id.tv_add_face_new).performClick();
        enter("Carol");
        Map<String, Object> confirm = sent("tuya.m.ai.face.confirm");
        assertEquals("n1", confirm.get("faceId"));
        assertEquals(0, confirm.get("confirmType"));
        assertEquals("Carol", confirm.get("name"));
        assertEquals("No new faces", text(page, R.id.tv_add_face_index));
        assertEquals(View.GONE, page.findViewById(R.id.ll_add_face_actions).getVisibility());
    }

    // The AI service is unpaid unless the cloud says it is served; buying opens the service's page
    @Test
    public void serviceStateIsUnpaidByDefaultAndBuyOpensTheServicePage() {
        // The hybrid URL list supplies the domain of the buy page, and a browser activity is
        // registered for https VIEW intents so starting the page resolves.
        answer("tuya.m.app.hybrid.url.list", "[{key:'ipc',appDomain:'h5.example.com'}]");
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        CameraFaceDetectActivity host = open(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class));
        // The state is requested with the product id as clientId and the device uuid as
        // instanceId; the default answer, served false, reads Not purchased.
        Map<String, Object> state = sent("tuya.customer.serve.type.instance.served.get");
        assertEquals("p1", state.get("clientId"));
        assertEquals("u1", state.get("instanceId"));
        assertEquals("ai_vision", state.get("serveType"));
        assertEquals("Not purchased", text(host, R.id.tv_ai_service_state));
        host.findViewById(R.id.tv_ai_service_buy).performClick();
        idle();
        // The buy URL carries the uuid as both instanceId and deviceId, plus the default locale's
        // language, the service type and home id 5.
        assertEquals("https://h5.example.com?instanceId=u1&deviceId=u1&lang=" + java.util.Locale.getDefault().getLanguage()
                + "&serveType=ai_vision&homeId=5", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void servedUnknownOrUnsupportedServiceStates() {
        // A served answer with expireTime in seconds shows Active until that date and hides Buy.
        answer("tuya.customer.serve.type.instance.served.get", "{served:true,expireTime:1700000000}");
        CameraFaceDetectActivity host = open(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class));
        assertEquals("Active until " + DateUtils.parseDateToString(1700000000000L), text(host, R.id.tv_ai_service_state));
        assertEquals(View.GONE, host.findViewById(R.id.tv_ai_service_buy).getVisibility());

        // With no state answer, the text reads Service state unavailable and Buy stays hidden.
        noAnswer("tuya.customer.serve.type.instance.served.get");
        host = open(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class));
        assertEquals("Service state unavailable", text(host, R.id.tv_ai_service_state));
        assertEquals(View.GONE, host.findViewById(R.id.tv_ai_service_buy).getVisibility());

        // Reloads HOME without DP 187: the AI service section is hidden, the recognition switch
        // stays visible, and the state is never requested.
        TuyaSdk.load(String.format(HOME, "{id:'1',code:'x',schemaType:'bool'}"));
        Business.getRequests().clear();
        host = open(CameraFaceDetectActivity.class, camIntent(CameraFaceDetectActivity.class));
        assertEquals(View.GONE, host.findViewById(R.id.ll_ai_service).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_face_recognition_switch).getVisibility());
        assertNull(sent("tuya.customer.serve.type.instance.served.get"));
    }
}
