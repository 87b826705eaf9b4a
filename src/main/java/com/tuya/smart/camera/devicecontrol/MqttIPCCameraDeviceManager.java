/*
 * Handles one camera as a set of data-point operators. The constructor finds the device record and
 * builds one operator per setting, each kept in mOperators. It then opens an SDK device whose
 * listener hands every report to all operators. Support checks, reads and writes each go to the
 * matching operator: on/off reads through isOpen, bounds through getSchema and writes through
 * publish with this manager's sender id. The constructor must finish before any other call, and
 * onDestroy ends the device link.
 */
package com.tuya.smart.camera.devicecontrol;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.camera.devicecontrol.operate.dp.BaseDpOperator;
import com.tuya.smart.camera.devicecontrol.operate.dp.DpMotionDesignatedScreenSetting;
import com.tuya.smart.camera.devicecontrol.operate.dp.DpDuplex;
import com.tuya.smart.camera.devicecontrol.operate.dp.DpMotionDesignatedSwitch;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.ACTION;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.SUB_ACTION;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 一台摄像头的设置, 每项为设备的一个 DP (编号见下, 代码中写明的 114/134/135/136/139/150/168/169 之外为摄像头的标准 DP).
 * 设备上报 DP 时, 每个被上报的 DP 以 CameraNotifyModel 事件发出, 发送者为 owner 的 identityHashCode
 */
public class MqttIPCCameraDeviceManager implements ITuyaMqttCameraDeviceManager {

    /**
     * Never null once the constructor returns, since a missing record throws first.
     */
    private final DeviceBean mDeviceBean;
    private final ITuyaDevice mDevice;
    /**
     * Passed with every publish, request and update, so two managers built with the same owner
     * send events under the same sender.
     */
    private final int mSender;
    /**
     * Filled only by add during construction and walked by the listener, in the order of the
     * assignments below.
     */
    private final List<BaseDpOperator> mOperators = new ArrayList<>();

    private final BaseDpOperator mMirror;
    private final BaseDpOperator mWaterMark;
    private final BaseDpOperator mSleep;
    private final BaseDpOperator mMotionSensitivity;
    private final BaseDpOperator mWDR;
    private final BaseDpOperator mNightMode;
    private final BaseDpOperator mSDStorage;
    private final BaseDpOperator mSDStatus;
    private final BaseDpOperator mSDFormat;
    private final BaseDpOperator mMotionTimePiece;
    private final BaseDpOperator mSDFormatState;
    private final BaseDpOperator mCalibration;
    private final BaseDpOperator mMotionSeparation;
    private final BaseDpOperator mMotionSwitch;
    private final BaseDpOperator mMotionAllTime;
    private final BaseDpOperator mSoundSwitch;
    private final BaseDpOperator mSoundSensitivity;
    private final BaseDpOperator mElectric;
    private final BaseDpOperator mElectricMode;
    private final BaseDpOperator mElectricLowPowerTip;
    private final BaseDpOperator mSDRecordSwitch;
    private final BaseDpOperator mRecordMode;
    private final BaseDpOperator mPIR;
    private final BaseDpOperator mElectricLock;
    private final BaseDpOperator mRingSounds;
    private final BaseDpOperator mRingVolume;
    private final BaseDpOperator mMotionTracking;
    private final BaseDpOperator mRestart;
    private final BaseDpOperator mChime;
    private final BaseDpOperator mChimeTime;
    private final BaseDpOperator mCrySound;
    private final BaseDpOperator mDesignatedSwitch;
    private final BaseDpOperator mDesignatedScreen;
    private final BaseDpOperator mHumanFilter;
    private final BaseDpOperator mRingStatus;
    private final BaseDpOperator mFullColor;
    private final BaseDpOperator mFPS;
    private final BaseDpOperator mFaceRecognition;
    private final BaseDpOperator mCloudStorage;
    private final BaseDpOperator mAIValueAdded;
    private final BaseDpOperator mAntiFlicker;
    private final BaseDpOperator mStatusLight;
    private final BaseDpOperator mPetFilter;
    private final BaseDpOperator mDuplex;

    /**
     * @throws IllegalArgumentException 家中没有该设备时
     */
    public MqttIPCCameraDeviceManager(String devId, Object owner) {
        // Read from TuyaHomeSdk's data instance, so the device must already be in the loaded home
        // data.
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Checked first, so a missing device fails before any operator or SDK device instance
        // exists that would need releasing.
        if (mDeviceBean == null) {
            throw new IllegalArgumentException("no device " + devId);
        }
        // Set before the listener below is registered, which reads it on every report.
        mSender = System.identityHashCode(owner);
        // Each dp(...) call both keeps the operator in mOperators and stores it in its own field.
        mMirror = dp("103", ACTION.FRAME_DIRECTION);
        mWaterMark = dp("104", ACTION.WATERMARK);
        mSleep = dp("105", ACTION.SLEEP);
        mMotionSensitivity = dp("106", ACTION.MOTION_MONITOR);
        mWDR = dp("107", ACTION.WDR);
        mNightMode = dp("108", ACTION.IR_NIGHT_VISION_MODE);
        // Storage reports are wrapped: a reported "1000|200|800" goes out in its event as new
        // CameraSDInfoBean("1000|200|800").
        mSDStorage = add(new Dp(mDeviceBean, "109", ACTION.SDCARD, SUB_ACTION.REQUEST_STORAGE) {
            @Override
            protected Object toNotifyObject(Object value) {
                return new CameraSDInfoBean(String.valueOf(value));
            }
        });
        // The SD storage, status, format and format-progress data points share ACTION.SDCARD and
        // differ only in sub-action.
        mSDStatus = add(new Dp(mDeviceBean, "110", ACTION.SDCARD, SUB_ACTION.SDCARD_STATUS));
        mSDFormat = add(new Dp(mDeviceBean, "111", ACTION.SDCARD, SUB_ACTION.FORMAT));
        mMotionTimePiece = add(new Dp(mDeviceBean, "114", ACTION.MOTION_MONITOR, SUB_ACTION.TIME_PIECE));
        mSDFormatState = add(new Dp(mDeviceBean, "117", ACTION.SDCARD, SUB_ACTION.PROGRESS));
        mCalibration = dp("132", ACTION.CALIBRATION);
        mMotionSeparation = dp("133", ACTION.MOTION_MONITOR);
        mMotionSwitch = dp("134", ACTION.MOTION_MONITOR);
        mMotionAllTime = add(new Dp(mDeviceBean, "135", ACTION.MOTION_MONITOR, SUB_ACTION.ALL_TIME));
        mSoundSwitch = dp("139", ACTION.SOUND_SWITCH);
        mSoundSensitivity = dp("140", ACTION.SOUND_SENSITIVITY);
        mElectric = dp("145", ACTION.ELECTRIC);
        mElectricMode = dp("146", ACTION.ELECTRIC_MODE);
        mElectricLowPowerTip = dp("147", ACTION.ELECTRIC_LOW_POWER_TIP);
        mSDRecordSwitch = dp("150", ACTION.SDCARD_RECORD_SWITCH);
        mRecordMode = dp("151", ACTION.RECORD_MODEL);
        mPIR = dp("152", ACTION.PIR);
        mElectricLock = dp("153", ACTION.ELECTRIC_LOCK);
        mRingSounds = dp("156", ACTION.DOOR_BELL_RING_SOUNDS_SELECT);
        mRingVolume = dp("157", ACTION.DOOR_BELL_RING_VOLUME);
        mMotionTracking = dp("161", ACTION.MOTION_TRACKING);
        // With a null action, the restart operator still serves support checks and writes.
        mRestart = dp("162", null);
        mChime = dp("165", ACTION.CHIME_SIGNAL);
        mChimeTime = dp("166", ACTION.CHIME_TIME_SIGNAL);
        mCrySound = dp("167", ACTION.CRY_SOUND);
        // These operator classes supply their own data point ids, so none is passed here.
        mDesignatedSwitch = add(new DpMotionDesignatedSwitch(mDeviceBean));
        mDesignatedScreen = add(new DpMotionDesignatedScreenSetting(mDeviceBean));
        mHumanFilter = dp("170", ACTION.HUNAN_FILTER);
        mRingStatus = dp("175", ACTION.DOOE_BELL_RING_EXIST_STATUS);
        mFullColor = dp("178", ACTION.LLL_FULL_COLOR);
        mFPS = dp("179", null);
        mFaceRecognition = dp("185", null);
        mCloudStorage = dp("186", null);
        mAIValueAdded = dp("187", null);
        mAntiFlicker = dp("188", ACTION.ANTI_FLICKER);
        mStatusLight = dp("101", ACTION.INDICATOR_LIGHT);
        mPetFilter = dp("171", ACTION.PET_FILTER);
        mDuplex = add(new DpDuplex(mDeviceBean));

        // The device listener is registered only after every operator has been added, so each
        // report reaches the full list.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // fastjson parses the report text into a JSONObject, which is a Map, so it can be
                // passed straight to the operators.
                Map<String, Object> dps = JSON.parseObject(dpStr);
                // Every operator receives the whole map; which entries it acts on is up to the
                // operator.
                for (BaseDpOperator operator : mOperators) {
                    operator.onDpUpdate(dps, mSender);
                }
            }
        });
    }

    /**
     * 一个 DP 与其事件 (动作, 子动作); 动作为 null 的 DP 不发事件
     */
    private static class Dp extends BaseDpOperator {

        private final String mId;
        private final ACTION mAction;
        private final SUB_ACTION mSubAction;

        /**
         * Only the device record goes to the base class; the id, action and sub-action stay fixed
         * for this operator's life.
         */
        Dp(DeviceBean deviceBean, String id, ACTION action, SUB_ACTION subAction) {
            super(deviceBean);
            mId = id;
            mAction = action;
            mSubAction = subAction;
        }

        @Override
        protected ACTION getNotifyAction() {
            return mAction;
        }

        @Override
        protected SUB_ACTION getNotifySubAction() {
            return mSubAction;
        }

        @Override
        protected String getDpId() {
            return mId;
        }
    }

    /**
     * A plain Dp with no sub-action: dp("105", ACTION.SLEEP) reports data point 105 as (SLEEP,
     * NONE).
     */
    private BaseDpOperator dp(String id, ACTION action) {
        return add(new Dp(mDeviceBean, id, action, SUB_ACTION.NONE));
    }

    /**
     * Returns its argument so that building and registering fit in one field assignment; an
     * operator built without add never sees reports.
     */
    private BaseDpOperator add(BaseDpOperator operator) {
        mOperators.add(operator);
        return operator;
    }

    private boolean isOpen(BaseDpOperator operator) {
        // Only Boolean true counts: null, Boolean false or the string "true" all give false.
        return Boolean.TRUE.equals(operator.getCurValue());
    }

    private void publish(BaseDpOperator operator, Object value) {
        // Every write passes through here, so each one carries the same device instance and sender
        // id.
        operator.publish(mDevice, value, mSender);
    }

    private List<String> range(BaseDpOperator operator) {
        SchemaBean schema = operator.getSchema();
        // Gives an empty list, never null, when the data point has no schema or the schema has no
        // range, so callers can loop without a null check.
        return schema == null || schema.getRange() == null ? Collections.<String>emptyList() : schema.getRange();
    }

    @Override
    public String getDevId() {
        return mDeviceBean.getDevId();
    }

    @Override
    public boolean isSupportAIValueAddedService() {
        return mAIValueAdded.isSupport();
    }

    @Override
    public boolean isSupportAntiFlicker() {
        return mAntiFlicker.isSupport();
    }

    @Override
    public boolean isSupportCRYSoundSwitch() {
        return mCrySound.isSupport();
    }

    @Override
    public boolean isSupportCalibration() {
        return mCalibration.isSupport();
    }

    @Override
    public boolean isSupportChime() {
        return mChime.isSupport();
    }

    @Override
    public boolean isSupportChimeTime() {
        return mChimeTime.isSupport();
    }

    @Override
    public boolean isSupportCloudStorage() {
        return mCloudStorage.isSupport();
    }

    @Override
    public boolean isSupportDoorBellRingSounds() {
        return mRingSounds.isSupport();
    }

    @Override
    public boolean isSupportDoorBellRingStatus() {
        return mRingStatus.isSupport();
    }

    @Override
    public boolean isSupportDoorBellRingVolume() {
        return mRingVolume.isSupport();
    }

    @Override
    public boolean isSupportElectric() {
        return mElectric.isSupport();
    }

    @Override
    public boolean isSupportElectricLock() {
        return mElectricLock.isSupport();
    }

    @Override
    public boolean isSupportElectricMode() {
        return mElectricMode.isSupport();
    }

    @Override
    public boolean isSupportFPSSet() {
        return mFPS.isSupport();
    }

    @Override
    public boolean isSupportFaceRecognition() {
        return mFaceRecognition.isSupport();
    }

    @Override
    public boolean isSupportFullColor() {
        return mFullColor.isSupport();
    }

    @Override
    public boolean isSupportHumanFilter() {
        return mHumanFilter.isSupport();
    }

    @Override
    public boolean isSupportMirror() {
        // The mirror setting is data point 103, whose reports are sent as FRAME_DIRECTION events.
        return mMirror.isSupport();
    }

    @Override
    public boolean isSupportMotionDesignateScreenSetting() {
        return mDesignatedScreen.isSupport();
    }

    @Override
    public boolean isSupportMotionDesignateScreenSwitch() {
        return mDesignatedSwitch.isSupport();
    }

    @Override
    public boolean isSupportMotionMonitor() {
        // Motion monitoring counts as supported through the switch data point 134; sensitivity
        // (106) has its own check.
        return mMotionSwitch.isSupport();
    }

    @Override
    public boolean isSupportMotionMonitorAllTimeOpen() {
        return mMotionAllTime.isSupport();
    }

    @Override
    public boolean isSupportMotionMonitorSensitivity() {
        return mMotionSensitivity.isSupport();
    }

    @Override
    public boolean isSupportMotionMonitorSeparation() {
        return mMotionSeparation.isSupport();
    }

    @Override
    public boolean isSupportMotionMonitorTimePiece() {
        return mMotionTimePiece.isSupport();
    }

    @Override
    public boolean isSupportMotionTracking() {
        return mMotionTracking.isSupport();
    }

    @Override
    public boolean isSupportNightMode() {
        return mNightMode.isSupport();
    }

    @Override
    public boolean isSupportPIR() {
        return mPIR.isSupport();
    }

    @Override
    public boolean isSupportRecordModel() {
        return mRecordMode.isSupport();
    }

    @Override
    public boolean isSupportRestartDevice() {
        return mRestart.isSupport();
    }

    @Override
    public boolean isSupportSDcardStatus() {
        return mSDStatus.isSupport();
    }

    @Override
    public boolean isSupportSdCardRecordSwitch() {
        return mSDRecordSwitch.isSupport();
    }

    @Override
    public boolean isSupportSleep() {
        return mSleep.isSupport();
    }

    @Override
    public boolean isSupportSoundCheck() {
        return mSoundSwitch.isSupport();
    }

    @Override
    public boolean isSupportSoundSensitivity() {
        return mSoundSensitivity.isSupport();
    }

    @Override
    public boolean isSupportWDR() {
        return mWDR.isSupport();
    }

    @Override
    public boolean isSupportWaterMark() {
        return mWaterMark.isSupport();
    }

    @Override
    public boolean isCrySoundOpen() {
        // On/off reads all go through isOpen, so a setting that has not reported a value reads as
        // off.
        return isOpen(mCrySound);
    }

    @Override
    public boolean isElectricLock() {
        return isOpen(mElectricLock);
    }

    @Override
    public boolean isFullColorOpen() {
        return isOpen(mFullColor);
    }

    @Override
    public boolean isHumanFilterOpen() {
        return isOpen(mHumanFilter);
    }

    @Override
    public boolean isMirrorEnable() {
        return isOpen(mMirror);
    }

    @Override
    public boolean isMotionMonitorAllTimeOpen() {
        return isOpen(mMotionAllTime);
    }

    @Override
    public boolean isMotionMonitorOpen() {
        return isOpen(mMotionSwitch);
    }

    @Override
    public boolean isMotionTrackingOpen() {
        return isOpen(mMotionTracking);
    }

    @Override
    public boolean isOpenFaceRecognition() {
        return isOpen(mFaceRecognition);
    }

    @Override
    public boolean isSDCardRecordSwitch() {
        return isOpen(mSDRecordSwitch);
    }

    @Override
    public boolean isSleepOpen() {
        return isOpen(mSleep);
    }

    @Override
    public boolean isSoundCheckOpen() {
        return isOpen(mSoundSwitch);
    }

    @Override
    public boolean isWDROpen() {
        return isOpen(mWDR);
    }

    @Override
    public boolean isWaterMarkOpen() {
        return isOpen(mWaterMark);
    }

    @Override
    public boolean getMotionDesignateScreenSwitch() {
        // An on/off read of the designated-switch operator, false until that operator holds
        // Boolean true.
        return isOpen(mDesignatedSwitch);
    }

    @Override
    public List<String> getAntiFlickerModeRange() {
        return range(mAntiFlicker);
    }

    @Override
    public String getMotionMonitorTimePieceValue() {
        Object value = mMotionTimePiece.getCurValue();
        // Null stays null here; String.valueOf on a null Object would give the text "null"
        // instead.
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getMinElectricTip() {
        SchemaBean schema = mElectricLowPowerTip.getSchema();
        // Falls back to 0 when there is no schema or no min; a schema min of 10 gives 10.
        return schema == null || schema.getMin() == null ? 0 : schema.getMin();
    }

    @Override
    public int getMaxElectricTip() {
        SchemaBean schema = mElectricLowPowerTip.getSchema();
        // Falls back to 0 the same way; a schema max of 50 gives 50, and with no schema both tips
        // read 0.
        return schema == null || schema.getMax() == null ? 0 : schema.getMax();
    }

    @Override
    public List<String> getMotionMonitorSeparationRangeList() {
        return range(mMotionSeparation);
    }

    @Override
    public Object getAntiFlicker() {
        return mAntiFlicker.getCurValue();
    }

    @Override
    public Object getChimeValue() {
        return mChime.getCurValue();
    }

    @Override
    public Object getDoorBellRingSounds() {
        return mRingSounds.getCurValue();
    }

    @Override
    public Object getDoorBellRingStatus() {
        return mRingStatus.getCurValue();
    }

    @Override
    public Object getMotionDesignateScreenSetting() {
        return mDesignatedScreen.getCurValue();
    }

    @Override
    public Object getMotionMonitorSensitivityValue() {
        return mMotionSensitivity.getCurValue();
    }

    @Override
    public Object getMotionMonitorSeparationValue() {
        return mMotionSeparation.getCurValue();
    }

    @Override
    public Object getRecordModelValue() {
        return mRecordMode.getCurValue();
    }

    @Override
    public Object getSoundSensitivityValue() {
        return mSoundSensitivity.getCurValue();
    }

    @Override
    public Object getChimeTimeValue() {
        return mChimeTime.getCurValue();
    }

    @Override
    public Object getChimeMaxRunTime() {
        SchemaBean schema = mChimeTime.getSchema();
        // Returns the boxed max, or null with no schema, whereas getMaxElectricTip falls back to 0
        // instead.
        return schema == null ? null : schema.getMax();
    }

    @Override
    public Object getChimeMinRunTime() {
        SchemaBean schema = mChimeTime.getSchema();
        return schema == null ? null : schema.getMin();
    }

    @Override
    public Object getDoorBellRingVolume() {
        return mRingVolume.getCurValue();
    }

    @Override
    public Object getElectricValue() {
        return mElectric.getCurValue();
    }

    @Override
    public Object getElectricLowPowerTipValue() {
        return mElectricLowPowerTip.getCurValue();
    }

    @Override
    public Object getElectricModeValue() {
        return mElectricMode.getCurValue();
    }

    @Override
    public Object getNightModeValue() {
        return mNightMode.getCurValue();
    }

    @Override
    public Object getPIR() {
        return mPIR.getCurValue();
    }

    @Override
    public Object getFPSValue() {
        return mFPS.getCurValue();
    }

    @Override
    public void setAntiFlicker(AntiFlickerMode mode) {
        // getDpValue is called on mode before publish, so a null mode throws and nothing is
        // written.
        publish(mAntiFlicker, mode.getDpValue());
    }

    @Override
    public void setChimeValue(ChimeMode mode) {
        publish(mChime, mode.getDpValue());
    }

    @Override
    public void setChimeTimeValue(int value) {
        // The int is boxed and published as given, with no check against getChimeMinRunTime or
        // getChimeMaxRunTime.
        publish(mChimeTime, value);
    }

    @Override
    public void setDoorBellRingExistStatus(DoorBellRingMode mode) {
        publish(mRingStatus, mode.getDpValue());
    }

    @Override
    public void setDoorBellRingSounds(DoorBellRingSoundsMode mode) {
        publish(mRingSounds, mode.getDpValue());
    }

    @Override
    public void setDoorBellRingVolume(int volume) {
        publish(mRingVolume, volume);
    }

    @Override
    public void setElectricLowPowerTipValue(int value) {
        // Also sent as given, with no check against getMinElectricTip or getMaxElectricTip.
        publish(mElectricLowPowerTip, value);
    }

    @Override
    public void setIRNightMode(NightStatusMode mode) {
        publish(mNightMode, mode.getDpValue());
    }

    @Override
    public void setMotionMonitorAllTime(boolean allTime) {
        // Published as a Boolean, the form isMotionMonitorAllTimeOpen reads back as on.
        publish(mMotionAllTime, allTime);
    }

    @Override
    public void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode) {
        publish(mMotionSensitivity, mode.getDpValue());
    }

    @Override
    public void setMotionMonitorSeparation(String value) {
        // The string is sent as given; getMotionMonitorSeparationRangeList lists the values the
        // schema allows.
        publish(mMotionSeparation, value);
    }

    @Override
    public void setMotionMonitorTimePiece(String value) {
        // Written as a String, the same form getMotionMonitorTimePieceValue returns.
        publish(mMotionTimePiece, value);
    }

    @Override
    public void setPIR(PIRMode mode) {
        publish(mPIR, mode.getDpValue());
    }

    @Override
    public void setRecodeMode(RecordMode mode) {
        publish(mRecordMode, mode.getDpValue());
    }

    @Override
    public void enableCrySoundCheck(boolean open) {
        publish(mCrySound, open);
    }

    @Override
    public void enableElectricLock(boolean open) {
        publish(mElectricLock, open);
    }

    @Override
    public void enableFaceRecognition(boolean open) {
        publish(mFaceRecognition, open);
    }

    @Override
    public void enableFullColor(boolean open) {
        publish(mFullColor, open);
    }

    @Override
    public void enableHumanFilterSwitch(boolean open) {
        publish(mHumanFilter, open);
    }

    @Override
    public void enableMirror(boolean open) {
        publish(mMirror, open);
    }

    @Override
    public void enableMotionDesignatedSwitch(boolean open) {
        publish(mDesignatedSwitch, open);
    }

    @Override
    public void enableMovementCheck(boolean open) {
        // Switches data point 134, the same operator that isMotionMonitorOpen reads.
        publish(mMotionSwitch, open);
    }

    @Override
    public void enableSleep(boolean open) {
        publish(mSleep, open);
    }

    @Override
    public void enableSoundCheck(boolean open) {
        publish(mSoundSwitch, open);
    }

    @Override
    public void enableWDR(boolean open) {
        publish(mWDR, open);
    }

    @Override
    public void enableWaterMark(boolean open) {
        publish(mWaterMark, open);
    }

    @Override
    public void requestSDStatus() {
        // Goes through the operator's request call, not publish, with data point 110 and the same
        // sender id.
        mSDStatus.request(mDevice, mSender);
    }

    @Override
    public void requestSDStorage() {
        mSDStorage.request(mDevice, mSender);
    }

    @Override
    public void requestFormatStatus() {
        mSDFormatState.request(mDevice, mSender);
    }

    @Override
    public void formatSdcard() {
        // Formatting is triggered by writing true to data point 111; its progress belongs to data
        // point 117, reached through requestFormatStatus.
        publish(mSDFormat, true);
    }

    @Override
    public void startCalibrate() {
        // Calibration is started by writing true to data point 132.
        publish(mCalibration, true);
    }

    @Override
    public void requestMotionDesignatedScreenSetting(String value) {
        // Despite its name this is a write: the given string is published to the designated-screen
        // operator.
        publish(mDesignatedScreen, value);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the device is destroyed, so the operators get no more
        // reports once this returns.
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    @Override
    public boolean isSupportStatusLight() {
        return mStatusLight.isSupport();
    }

    @Override
    public Object getSDStatusValue() {
        return mSDStatus.getCurValue();
    }

    @Override
    public boolean isStatusLightOpen() {
        // The status light (data point 101) reads through isOpen like the other switches.
        return isOpen(mStatusLight);
    }

    @Override
    public void enableStatusLight(boolean open) {
        publish(mStatusLight, open);
    }

    @Override
    public boolean isSupportPetFilter() {
        return mPetFilter.isSupport();
    }

    @Override
    public boolean isPetFilterOpen() {
        return isOpen(mPetFilter);
    }

    @Override
    public void enablePetFilter(boolean open) {
        publish(mPetFilter, open);
    }

    @Override
    public void enableMotionTracking(boolean open) {
        publish(mMotionTracking, open);
    }

    @Override
    public void setSoundSensitivity(SoundSensitivityMode mode) {
        publish(mSoundSensitivity, mode.getDpValue());
    }

    @Override
    public void enableSDCardRecordSwitch(boolean open) {
        publish(mSDRecordSwitch, open);
    }

    @Override
    public Object getSDStorageValue() {
        // Returns what the storage operator holds through getCurValue.
        return mSDStorage.getCurValue();
    }

    @Override
    public boolean isSupportDuplex() {
        return mDuplex.isSupport();
    }

    @Override
    public Object getDuplexValue() {
        return mDuplex.getCurValue();
    }

    @Override
    public void setDuplex(String value) {
        publish(mDuplex, value);
    }

    @Override
    public void restartDevice() {
        // A restart is a write of true to data point 162, which sends no event.
        publish(mRestart, true);
    }

    @Override
    public void setSoundSensitivityMode(SoundSensitivityMode mode) {
        // Delegates, so both sound-sensitivity setters write data point 140 the same way.
        setSoundSensitivity(mode);
    }
}
