/*
 * Robolectric tests for the camera core, each checking what a call changes on the device and what
 * it reports back. Every test loads device, home and cloud data from stubs/data.json and registers
 * a recorder on the SDK event bus. It then drives a camera manager, DP operator, MQTT factory,
 * firmware manager or camera, and checks the device's DP values and the events the bus delivered.
 * Deliveries reach the recorder through the main looper, so most checks go through lastEvent(),
 * which idles the looper first. setUp and tearDown pair register with unregister, so a recorder
 * from an earlier test never keeps collecting.
 */
package com.tuya.smart.camera;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.base.model.BaseMqttModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.camera.devicecontrol.operate.dp.BaseDpOperator;
import com.tuya.smart.camera.devicecontrol.operate.dp.DpDuplex;
import com.tuya.smart.camera.devicecontrol.operate.dp.DpMotionDesignatedScreenSetting;
import com.tuya.smart.camera.devicecontrol.operate.dp.DpMotionDesignatedSwitch;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.devicecontrol.ota.IPCOTAManager;
import com.tuya.smart.camera.middleware.mqtt.TuyaMqttCameraComposite;
import com.tuya.smart.camera.middleware.mqtt.TuyaSmartMqttFactory;
import com.tuya.smart.camera.toco.TOCOCamera;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.ACTION;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.SUB_ACTION;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.tocopanel.TocoPanelTest;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * The camera core through the SDK stand-in: settings as device DPs, their reports as events, the MQTT factory and
 * the firmware manager against the cloud stand-in, the TOCO camera over the P2P stand-in. Data: stubs/data.json
 * (camera CAM, TOCO camera TOCO).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCoreTest {

    /**
     * Device ids looked up in the loaded data; each must match an entry in stubs/data.json or the
     * lookups in the tests find no device.
     */
    private static final String CAM = "6c1a2b3c4d5e6f7a8b9c";
    private static final String TOCO = "toco7f3e2d1c0b9a8f7e6d";

    /**
     * events is the recorder's own list, not a copy, so tests can clear or index what the bus
     * delivered directly.
     */
    private final Recorder listener = new Recorder();
    private final List<CameraNotifyModel> events = listener.events;

    /** Keeps the events of the bus. */
    public static class Recorder implements CameraNotifyEvent {
        final List<CameraNotifyModel> events = new ArrayList<>();

        @Override
        public void onEventMainThread(CameraNotifyModel model) {
            events.add(model);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The data is reloaded before every test, so DP changes, devices added or cloud answers
        // cleared by one test do not reach the next.
        TuyaSdk.load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        TuyaSdk.getEventBus().register(listener);
    }

    @After
    public void tearDown() {
        TuyaSdk.getEventBus().unregister(listener);
    }

    private DeviceBean camera() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(CAM);
    }

    /**
     * Idles the main looper first so posted deliveries run; with no event at all, size() - 1 is -1
     * and get throws IndexOutOfBoundsException.
     */
    private CameraNotifyModel lastEvent() {
        ShadowLooper.idleMainLooper();
        return events.get(events.size() - 1);
    }

    @Test
    public void settingReachesTheDeviceAndComesBackAsEvent() {
        // The owner matters only by identity: the event carries System.identityHashCode(owner),
        // which links the event to the manager that made the request.
        Object owner = new Object();
        ITuyaMqttCameraDeviceManager manager = new MqttIPCCameraDeviceManager(CAM, owner);
        // Turning motion checking off is expected to write false to DP 134 and raise
        // MOTION_MONITOR with status 1 and false as its object.
        manager.enableMovementCheck(false);
        CameraNotifyModel event = lastEvent();
        assertEquals(false, camera().getDps().get("134"));
        assertEquals(ACTION.MOTION_MONITOR, event.getAction());
        assertEquals(1, event.getStatus());
        assertEquals(false, event.getObj());
        assertEquals(System.identityHashCode(owner), event.getHashCode());
        assertFalse(manager.isMotionMonitorOpen());
    }

    @Test
    public void dpOperatorsPublishTheirDpAndRaiseTheirEvent() {
        // Five parallel arrays indexed by i; for example, at i = 0 DpDuplex publishes "2" to DP
        // 136, and an update {"136":"2"} must raise DUPLEX with sub-action NONE and object "2".
        BaseDpOperator[] operators = {new DpDuplex(camera()), new DpMotionDesignatedSwitch(camera()), new DpMotionDesignatedScreenSetting(camera())};
        Object[] values = {"2", true, "{\"num\":1}"};
        SUB_ACTION[] subs = {SUB_ACTION.NONE, SUB_ACTION.MOTION_SWITCH, SUB_ACTION.MOTION_SCREEN_SETTING};
        ACTION[] actions = {ACTION.DUPLEX, ACTION.MOTION_MONITOR, ACTION.MOTION_MONITOR};
        String[] ids = {"136", "168", "169"};
        for (int i = 0; i < operators.length; i++) {
            operators[i].publish(TuyaHomeSdk.newDeviceInstance(CAM), values[i], 7);
            ShadowLooper.idleMainLooper();
            assertEquals(values[i], camera().getDps().get(ids[i]));
            JSONObject dps = new JSONObject();
            dps.put(ids[i], values[i]);
            // Cleared after publishing so that lastEvent sees only the event from onDpUpdate, not
            // one raised by the publish.
            events.clear();
            operators[i].onDpUpdate(dps, 7);
            CameraNotifyModel event = lastEvent();
            assertEquals(actions[i], event.getAction());
            assertEquals(subs[i], event.getSubAction());
            assertEquals(values[i], event.getObj());
        }
    }

    @Test
    public void factoryGivesEachDeviceItsManager() {
        // Adds a minimal device cam2 to the home so the factory can build a manager for it; the
        // reload in setUp removes it again.
        TuyaSdk.getData().getJSONObject("home").getJSONArray("devices").add(JSONObject.parseObject("{\"devId\":\"cam2\"}"));
        ITuyaMqttCameraDeviceManager first = TuyaSmartMqttFactory.generateTuyaSmartMqtt(CAM);
        assertEquals(CAM, first.getDevId());
        // A second request for the same id must return the cached instance, not a new manager.
        assertSame(first, TuyaSmartMqttFactory.generateTuyaSmartMqtt(CAM));
        ITuyaMqttCameraDeviceManager second = TuyaSmartMqttFactory.generateTuyaSmartMqtt("cam2");
        assertEquals("cam2", second.getDevId());
        // After add(CAM), the composite's child for CAM must be the manager of CAM, not the one
        // just made for cam2.
        TuyaMqttCameraComposite.add(CAM);
        assertNotSame(second, TuyaMqttCameraComposite.getChild(CAM));
        assertEquals(CAM, ((ITuyaMqttCameraDeviceManager) TuyaMqttCameraComposite.getChild(CAM)).getDevId());
        // Destroys the factory's managers so cached instances do not carry over into later tests.
        TuyaSmartMqttFactory.onDestroyTuyaSmartCamera();
    }

    @Test
    public void firmwareCheckAndUpgradeProgress() {
        IIPCOTAManager ota = IPCOTAManager.getInstance(CAM);
        // The check should raise REQUEST_STATUS carrying an UpgradeInfoBean with status 1, and the
        // manager should keep version 1.3.0 from the cloud data.
        ota.checkFirmwareVersionUpdate();
        CameraNotifyModel event = lastEvent();
        assertEquals(SUB_ACTION.REQUEST_STATUS, event.getSubAction());
        assertEquals(1, ((UpgradeInfoBean) event.getObj()).getUpgradeStatus());
        assertEquals("1.3.0", ota.getUpGradeInfo().getVersion());
        events.clear();
        // The upgrade must raise exactly three events in order: START, progress 100 and OVER. It
        // then leaves status 0, and the last cloud request is the progress API for CAM.
        ota.requestFirmwareUpgrade();
        ShadowLooper.idleMainLooper();
        assertEquals(3, events.size());
        assertEquals(SUB_ACTION.START, events.get(0).getSubAction());
        assertEquals(100, events.get(1).getObj());
        assertEquals(SUB_ACTION.OVER, events.get(2).getSubAction());
        assertEquals(0, ota.getUpGradeInfo().getInfoBean().getUpgradeStatus());
        assertEquals("tuya.m.camera.hardware.upgrade.progress", Business.getRequests().get(Business.getRequests().size() - 1).getApiName());
        assertEquals(CAM, Business.getRequests().get(Business.getRequests().size() - 1).getPostData().get("devId"));
    }

    @Test
    public void unsupportedOrOfflineOrChangedValues() {
        // The test instance itself serves as the owner object.
        ITuyaMqttCameraDeviceManager manager = new MqttIPCCameraDeviceManager(CAM, this);
        assertFalse(manager.isSupportPIR());
        // Going by the assertions, HIGH is stored as "2", and a low-power tip of 5 is raised to 10
        // in both the event and the getter.
        manager.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.HIGH);
        manager.setElectricLowPowerTipValue(5);
        ShadowLooper.idleMainLooper();
        assertEquals("2", manager.getMotionMonitorSensitivityValue());
        CameraNotifyModel clamped = lastEvent();
        assertEquals(ACTION.ELECTRIC_LOW_POWER_TIP, clamped.getAction());
        assertEquals(10, clamped.getObj());
        assertEquals(10, manager.getElectricLowPowerTipValue());

        // This device has no DP for separation, so the request fails with DP_NOT_EXIST instead of
        // publishing.
        manager.setMotionMonitorSeparation("5");
        assertEquals("DP_NOT_EXIST", lastEvent().getErrorCode());
        events.clear();
        // Once the device is offline, enableMirror must raise exactly one FRAME_DIRECTION event
        // with status 2 and DEV_OFFLINE, and mirror stays off.
        camera().setIsOnline(false);
        manager.enableMirror(true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());
        assertEquals(ACTION.FRAME_DIRECTION, events.get(0).getAction());
        assertEquals(2, events.get(0).getStatus());
        assertEquals("DEV_OFFLINE", events.get(0).getErrorCode());
        assertEquals(false, manager.isMirrorEnable());
    }

    @Test
    public void cloudWithoutAnswerFails() {
        // With no cloud answers left, the firmware check must fail with status 2 and
        // Business.API_NOT_FOUND.
        TuyaSdk.getData().getJSONObject("cloud").clear();
        IPCOTAManager.getInstance(CAM).checkFirmwareVersionUpdate();
        CameraNotifyModel event = lastEvent();
        assertEquals(2, event.getStatus());
        assertEquals(Business.API_NOT_FOUND, event.getErrorCode());
    }

    @Test
    public void updatesAfterTheDeviceLeftTheHomeDoNotCrash() {
        // An anonymous subclass instantiates the model; its handler returns true for every
        // message.
        BaseMqttModel model = new BaseMqttModel(RuntimeEnvironment.getApplication(), CAM, new SafeHandler(msg -> true)) {
        };
        // After the device is removed from the home, the same DEVICE_UPDATE is delivered twice. It
        // must not throw and must leave the model disconnected; onDestroy then releases it.
        TuyaHomeSdk.newDeviceInstance(CAM).removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        CameraNotifyModel update = new CameraNotifyModel(CAM, ACTION.DEVICE_UPDATE, SUB_ACTION.NONE, 1, null, null, null, 0);
        model.onEventMainThread(update);
        model.onEventMainThread(update);
        assertFalse(model.isConnect());
        model.onDestroy();
    }

    @Test
    public void talkWhoseMicrophoneFailsEndsInAFailure() throws Exception {
        // Every read from the simulated microphone throws, so the talk started below cannot
        // capture audio.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                throw new IllegalStateException("no microphone");
            }
        });
        final TOCOCamera camera = new TOCOCamera(RuntimeEnvironment.getApplication(), TuyaHomeSdk.getDataInstance().getDeviceBean(TOCO));
        camera.connect();
        // Connecting does not finish within the call, so the test waits on isConnect before
        // starting talk.
        TocoPanelTest.await(camera::isConnect);
        camera.startTalk();
        // Waits for a TALK event with status 2; sub-action START shows the failure is reported for
        // starting talk, and isTalking stays false.
        TocoPanelTest.await(() -> ACTION.TALK == lastEvent().getAction() && 2 == lastEvent().getStatus());
        assertEquals(SUB_ACTION.START, lastEvent().getSubAction());
        assertFalse(camera.isTalking());
        // Disconnects and waits, so that no connected camera outlives the test.
        camera.disconnect();
        TocoPanelTest.await(() -> !camera.isConnect());
    }
}
