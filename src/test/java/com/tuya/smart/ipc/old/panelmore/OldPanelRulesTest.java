/*
 * Checks the old panel's setting models, function rows and cloud business calls directly, without
 * their screens. Each test loads OldPanelScreensTest.DATA for device CAM, and dps reads back the
 * DPs that the code writes. Models post to a SafeHandler that copies each message into messages,
 * and whats idles the looper and returns their what codes in order. Models and camera managers are
 * passed through open so tearDown destroys them after the test. titles and item pick rows out of a
 * model's list by title and by id.
 */
package com.tuya.smart.ipc.old.panelmore;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SeekBarItem;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.old.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.ipc.old.panelmore.business.PanelShareBusiness;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseMotionMonitor;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseMotionMonitorTimePiece;
import com.tuya.smart.ipc.old.panelmore.func.FuncCalibrate;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevFrom;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricLock;
import com.tuya.smart.ipc.old.panelmore.func.FuncMirror;
import com.tuya.smart.ipc.old.panelmore.func.FuncSoundSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.func.FuncWDR;
import com.tuya.smart.ipc.old.panelmore.func.FuncWaterMark;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.CameraChimeModel;
import com.tuya.smart.ipc.old.panelmore.model.CameraDoorBellRingModel;
import com.tuya.smart.ipc.old.panelmore.model.CameraElectricModel;
import com.tuya.smart.ipc.old.panelmore.model.FuncListModel;
import com.tuya.smart.ipc.old.panelmore.model.MotionMonitorModel;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tuya.smart.ipc.old.panelmore.OldPanelScreensTest.CAM;
import static com.tuya.smart.ipc.old.panelmore.OldPanelScreensTest.dps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the old panel's settings rest on: the DP values that its rows publish, the messages that they hand
 * to their screen, and its cloud calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPanelRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Message> messages = new ArrayList<>();
    /**
     * Message.obtain(msg) keeps a copy, because the looper recycles each message after dispatch
     * and a kept original could later show reused fields.
     */
    private final SafeHandler handler = new SafeHandler(msg -> messages.add(Message.obtain(msg)));

    /** Models and cameras opened by a test, closed after it so that no other test hears their device. */
    private final List<Object> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TuyaSdk.load(OldPanelScreensTest.DATA);
    }

    @After
    public void tearDown() {
        // Anything that is not a BaseModel is cast to a camera manager, so open must only receive
        // those two kinds.
        for (Object o : opened) {
            if (o instanceof BaseModel) {
                ((BaseModel) o).onDestroy();
            } else {
                ((ITuyaMqttCameraDeviceManager) o).onDestroy();
            }
        }
    }

    private <T> T open(T modelOrCamera) {
        opened.add(modelOrCamera);
        return modelOrCamera;
    }

    /**
     * Idles first so that messages posted by the latest calls are delivered before reading. The
     * list grows across a test unless messages is cleared.
     */
    private List<Integer> whats() {
        ShadowLooper.idleMainLooper();
        List<Integer> whats = new ArrayList<>();
        for (Message message : messages) {
            whats.add(message.what);
        }
        return whats;
    }

    /**
     * Only NormaItem rows carry a title; other rows are skipped.
     */
    private static List<String> titles(List<IDisplayableItem> items) {
        List<String> titles = new ArrayList<>();
        for (IDisplayableItem item : items) {
            if (item instanceof com.tuya.smart.cmera.uiview.adapter.item.NormaItem) {
                titles.add(((com.tuya.smart.cmera.uiview.adapter.item.NormaItem) item).getTitle());
            }
        }
        return titles;
    }

    /**
     * Returns the first row with the given id; a missing row fails the test with its id.
     */
    private static IDisplayableItem item(List<IDisplayableItem> items, String id) {
        for (IDisplayableItem item : items) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void motionRowsPublishSensitivityIntervalAndScheduleSwitch() {
        MotionMonitorModel model = open(new MotionMonitorModel(context, handler, CAM));
        List<IDisplayableItem> rows = model.getListShowData();
        // The switch, the time heading with its two schedule choices, three sensitivity levels and
        // three alarm intervals; the minute labels use the app's unit string.
        assertEquals(Arrays.asList("Motion detection alarm", "Detection time", "All day", "Scheduled", "Sensitivity", "High sensitivity",
                "Medium sensitivity", "Low sensitivity", "Alarm interval", "1hour", "5" + context.getString(com.tuya.smart.ipc.old.panelmore.R.string.ipc_motion_time_unit_mins), "10" + context.getString(com.tuya.smart.ipc.old.panelmore.R.string.ipc_motion_time_unit_mins)), titles(rows));
        // The 5-minute interval starts checked.
        assertTrue(((CheckItem) item(rows, "FuncMotionMonitorSeparation5")).isChecked());

        model.onOperate("FuncMotionMonitorSensitivityLOW", ICameraFunc.OPERATE_TYPE.CHECK, true);
        model.onOperate("FuncMotionMonitorSeparation10", ICameraFunc.OPERATE_TYPE.CHECK, true);
        // Each CHECK posts 1678 and then 1679, so two choices give the pair twice.
        assertEquals(Arrays.asList(1678, 1679, 1678, 1679), whats());
        // LOW sensitivity is written as "0" on DP 106 and the 10-minute interval as "10" on DP
        // 133.
        assertEquals("0", dps().get("106"));
        assertEquals("10", dps().get("133"));

        // Switching detection off writes false to DP 134 and leaves only the switch row.
        model.onOperate("FuncMotionMonitorSwitch", ICameraFunc.OPERATE_TYPE.SWITCH, false);
        ShadowLooper.idleMainLooper();
        assertEquals(false, dps().get("134"));
        assertEquals(Arrays.asList("Motion detection alarm"), titles(model.getListShowData()));
    }

    @Test
    public void motionScheduleIsSentOnlyWhenWholeAndInOrder() {
        ITuyaMqttCameraDeviceManager camera = open(new MqttIPCCameraDeviceManager(CAM, this));
        // Clicking the end row posts the what 8 given to the constructor, with the row's id as
        // obj.
        FuncBaseMotionMonitorTimePiece piece = new FuncBaseMotionMonitorTimePiece(camera, 7, 8);
        piece.onOperate("id_end_item", ICameraFunc.OPERATE_TYPE.CLICK, false, handler);
        assertEquals(Arrays.asList(8), whats());
        assertEquals("id_end_item", messages.get(0).obj);

        // With only the start set, executeDps returns ERROR_SEGMENT_FAULT. An end equal to the
        // start, 07:05, gives ERROR_TIME_ILLEGAL, and an end of 09:30 after it returns 0.
        piece.updateTime("id_start_item", 7, 5);
        assertEquals(FuncBaseMotionMonitorTimePiece.ERROR_SEGMENT_FAULT, piece.executeDps());
        piece.updateTime("id_end_item", 7, 5);
        assertEquals(FuncBaseMotionMonitorTimePiece.ERROR_TIME_ILLEGAL, piece.executeDps());
        piece.updateTime("id_end_item", 9, 30);
        assertEquals(0, piece.executeDps());
        ShadowLooper.idleMainLooper();
        // A successful send turns on DP 135 and writes the schedule as HH:mm start and end joined
        // by "|".
        assertEquals(true, dps().get("135"));
        assertEquals("07:05|09:30", dps().get("114"));
    }

    @Test
    public void motionScheduleIsOfferedByACameraWithASchedule() {
        ITuyaMqttCameraDeviceManager camera = open(new MqttIPCCameraDeviceManager(CAM, this));
        // CAM's loaded data offers a schedule, so the time piece reports itself supported.
        assertTrue(new FuncBaseMotionMonitorTimePiece(camera, 7, 8).isSupport());
    }

    @Test
    public void aListModelHandsAChoiceRowToItsFunc() {
        FuncListModel model = open(new FuncListModel(context, handler, CAM));
        // The list model routes a row id to whichever added func owns it;
        // "FuncSoundSensitivityModeLOW" writes "0" to DP 140.
        model.addFuncs(new FuncSoundSensitivityMode(model.getCamera()));
        model.onOperate("FuncSoundSensitivityModeLOW", ICameraFunc.OPERATE_TYPE.CHECK, true);
        ShadowLooper.idleMainLooper();
        assertEquals("0", dps().get("140"));
    }

    @Test
    public void batteryRowsShowChargingAndTheLowPowerAlertIsSent() {
        CameraElectricModel model = open(new CameraElectricModel(context, handler, CAM));
        List<IDisplayableItem> rows = model.getListShowData();
        // The subtitles come from the loaded battery DPs: charging, plugged in, and an alert level
        // of 20%.
        assertEquals("Charging", ((CheckClickItem) item(rows, "ELECTRIC")).getSubTitle());
        assertEquals("Plugged in", ((CheckClickItem) item(rows, "ELECTRIC_MODE")).getSubTitle());
        assertEquals("20%", ((CheckClickItem) item(rows, "ELECTRIC_LOW_POWER_TIP")).getSubTitle());

        // setLowPowerLevelValue only stores the level. putElectricLowPowerLevelValue sends it to
        // DP 147 and posts what 1.
        model.setLowPowerLevelValue(30);
        model.putElectricLowPowerLevelValue();
        assertEquals(Arrays.asList(1), whats());
        assertEquals(30, dps().get("147"));
        assertEquals(30, model.getLowPowerLevelValue());
    }

    @Test
    public void doorbellRowsHandChoicesToTheScreenWhichSendsThem() {
        CameraDoorBellRingModel model = open(new CameraDoorBellRingModel(context, CAM, handler));
        assertEquals(1, model.getRingExistStatus());
        List<IDisplayableItem> rows = model.getListShowData();
        assertTrue(((CheckItem) item(rows, "FuncDoorBellRingSounds2")).isChecked());
        assertEquals(40, ((SeekBarItem) item(rows, "FuncDoorBellRingVolume")).getProgress());

        // The row callbacks only post to the screen (10005 with "3" as obj, 10006, 10004) and
        // remember the volume; no DP is written until the senders below are called.
        model.onOperateCheck("FuncDoorBellRingSounds3", true);
        model.onOpreateProgressChanged("FuncDoorBellRingVolume", 70);
        model.onOperateClick(String.valueOf(R.string.ipc_setting_ring_remove));
        assertEquals(Arrays.asList(10005, 10006, 10004), whats());
        assertEquals("3", messages.get(0).obj);
        assertEquals(70, model.getVolumeProgress());

        messages.clear();
        // The senders write DPs 156, 157 and 175 and post 10002, 10003 and 10001 in call order.
        model.choiceRingSongs(DoorBellRingSoundsMode.RING_3);
        model.controlRingVolume(model.getVolumeProgress());
        model.removeRing(DoorBellRingMode.REMOVE);
        assertEquals(Arrays.asList(10002, 10003, 10001), whats());
        assertEquals("3", dps().get("156"));
        assertEquals(70, dps().get("157"));
        assertEquals("0", dps().get("175"));
    }

    @Test
    public void chimeSendsTheModeAndTheDigitalRunTime() {
        CameraChimeModel model = open(new CameraChimeModel(context, handler, CAM));
        // init reads the chime state: mechanical mode, a run time of 5 within 1 to 10.
        model.init();
        assertEquals(ChimeMode.MECHIANEL, model.getSelectedModel());
        assertEquals(Arrays.asList(5, 1, 10), Arrays.asList(model.getRunTime(), model.getMinRunTime(), model.getMaxRunTime()));

        // The setters only stage values. setFinal sends DIGITAL as "1" on DP 165 and the run time
        // 8 on DP 166, then posts 102, 101 and 103, the last with arg1 0.
        model.setSelectedModel(ChimeMode.DIGITAL);
        model.setRunTime(8);
        model.setFinal();
        ShadowLooper.idleMainLooper();
        assertEquals("1", dps().get("165"));
        assertEquals(8, dps().get("166"));
        assertEquals(Arrays.asList(102, 101, 103), whats());
        assertEquals(0, messages.get(2).arg1);
    }

    @Test
    public void basicRowsSwitchTheirDpsAndEntryRowsShowStateAndSendTheirClick() {
        ITuyaMqttCameraDeviceManager camera = open(new MqttIPCCameraDeviceManager(CAM, this));
        new FuncMirror(camera).onOperate("FRAME_DIRECTION", ICameraFunc.OPERATE_TYPE.SWITCH, true, handler);
        new FuncWaterMark(camera).onOperate("WATERMARK", ICameraFunc.OPERATE_TYPE.SWITCH, true, handler);
        new FuncWDR(camera).onOperate("WDR", ICameraFunc.OPERATE_TYPE.SWITCH, true, handler);
        new FuncElectricLock(camera).onOperate("ELECTRIC_LOCK", ICameraFunc.OPERATE_TYPE.SWITCH, true, handler);
        // The calibrate row acts on CLICK even with an empty id.
        new FuncCalibrate(camera).onOperate("", ICameraFunc.OPERATE_TYPE.CLICK, false, handler);
        ShadowLooper.idleMainLooper();
        // Each of the five DPs must read true after the looper has run.
        for (String dp : new String[]{"103", "104", "107", "153", "132"}) {
            assertEquals(dp, true, dps().get(dp));
        }

        // The row shows the current level, "Medium", and a click posts the 1211 given to the
        // constructor.
        FuncBaseMotionMonitor motion = new FuncBaseMotionMonitor(1211, camera);
        CheckClickItem row = (CheckClickItem) motion.getDisplayableItemClassType(context).get(0);
        assertEquals("Medium", row.getSubTitle());
        motion.onOperate(motion.getId(), ICameraFunc.OPERATE_TYPE.CLICK, false, handler);
        assertEquals(Arrays.asList(1211), whats());
    }

    @Test
    public void cloudCallsAskForTheDeviceAndItsShareOwner() {
        final List<Object> results = new ArrayList<>();
        // All three calls are issued before the looper idles; their replies are delivered once it
        // runs.
        new PanelMoreBusiness().queryDevInfo(CAM, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject result, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject result, String api) {
                results.add(result.getString("name"));
            }
        });
        final FuncDevFrom from = new FuncDevFrom();
        new PanelShareBusiness().getShareDevFromInfo(CAM, new Business.ResultListener<ShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse response, ShareInfoBean result, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, ShareInfoBean result, String api) {
                from.setShareFrom(result.getName());
            }
        });
        new PanelShareBusiness().removeShareDev(CAM, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String api) {
                results.add(result);
            }
        });
        ShadowLooper.idleMainLooper();
        // Results arrive in issue order: the device name, then the removal's true.
        assertEquals(Arrays.asList("Porch", true), results);
        assertEquals("Alice", ((CheckClickItem) from.getDisplayableItemClassType(context).get(0)).getSubTitle());

        // The last three recorded requests are these calls in issue order. The device query asks
        // version 1.0 with a session and devId, and both share calls pass CAM as resId.
        List<ApiParams> requests = Business.getRequests();
        ApiParams info = requests.get(requests.size() - 3);
        ApiParams owner = requests.get(requests.size() - 2);
        ApiParams remove = requests.get(requests.size() - 1);
        assertEquals(Arrays.asList("tuya.m.device.get", "1.0", true, CAM),
                Arrays.asList(info.getApiName(), info.getApiVersion(), info.isSessionRequire(), info.getPostData().get("devId")));
        assertEquals(Arrays.asList("tuya.m.sharing.sharer.resowner.find", CAM),
                Arrays.asList(owner.getApiName(), owner.getPostData().get("resId")));
        assertEquals(Arrays.asList("tuya.m.sharing.sharer.remove.res", CAM),
                Arrays.asList(remove.getApiName(), remove.getPostData().get("resId")));
    }
}
