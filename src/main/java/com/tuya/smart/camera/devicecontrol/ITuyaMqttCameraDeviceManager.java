/*
 * Camera settings, each tied to one device data point. Most features have a support check, a read
 * of the last known value and a write, and the write returns nothing. Reads come back as boolean,
 * String, list or untyped Object, and callers must interpret the Object values themselves.
 * onDestroy ends the manager's link to the device and belongs at the end of its use.
 */
package com.tuya.smart.camera.devicecontrol;

import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;

import java.util.List;

/**
 * 通过设备 DP 控制的摄像头设置: isSupportX 为设备 schema 中是否有该 DP, isX/getX 读其值, enableX/setX/requestX 下发;
 * 设备的上报与下发失败以 CameraNotifyModel 事件发出 (发送者为创建者的 identityHashCode)
 */
public interface ITuyaMqttCameraDeviceManager extends ITuyaMqttCameraDeviceController {

    /**
     * The id of the device this manager was built for, as its device record holds it.
     */
    String getDevId();

    boolean isSupportAIValueAddedService();

    boolean isSupportAntiFlicker();

    boolean isSupportCRYSoundSwitch();

    boolean isSupportCalibration();

    boolean isSupportChime();

    boolean isSupportChimeTime();

    boolean isSupportCloudStorage();

    boolean isSupportDoorBellRingSounds();

    boolean isSupportDoorBellRingStatus();

    boolean isSupportDoorBellRingVolume();

    boolean isSupportElectric();

    boolean isSupportElectricLock();

    boolean isSupportElectricMode();

    boolean isSupportFPSSet();

    boolean isSupportFaceRecognition();

    boolean isSupportFullColor();

    boolean isSupportHumanFilter();

    boolean isSupportMirror();

    boolean isSupportMotionDesignateScreenSetting();

    boolean isSupportMotionDesignateScreenSwitch();

    boolean isSupportMotionMonitor();

    boolean isSupportMotionMonitorAllTimeOpen();

    boolean isSupportMotionMonitorSensitivity();

    boolean isSupportMotionMonitorSeparation();

    boolean isSupportMotionMonitorTimePiece();

    boolean isSupportMotionTracking();

    boolean isSupportNightMode();

    boolean isSupportPIR();

    boolean isSupportRecordModel();

    boolean isSupportRestartDevice();

    boolean isSupportSDcardStatus();

    boolean isSupportSdCardRecordSwitch();

    boolean isSupportSleep();

    boolean isSupportSoundCheck();

    boolean isSupportSoundSensitivity();

    boolean isSupportWDR();

    boolean isSupportWaterMark();

    /**
     * In MqttIPCCameraDeviceManager these reads are true only when the data point's value is
     * Boolean true, so a missing value or the string "true" reads as false.
     */
    boolean isCrySoundOpen();

    boolean isElectricLock();

    boolean isFullColorOpen();

    boolean isHumanFilterOpen();

    boolean isMirrorEnable();

    boolean isMotionMonitorAllTimeOpen();

    boolean isMotionMonitorOpen();

    boolean isMotionTrackingOpen();

    boolean isOpenFaceRecognition();

    boolean isSDCardRecordSwitch();

    boolean isSleepOpen();

    boolean isSoundCheckOpen();

    boolean isWDROpen();

    boolean isWaterMarkOpen();

    /**
     * Despite the get prefix, this is an on/off read like the isX methods above.
     */
    boolean getMotionDesignateScreenSwitch();

    /**
     * In MqttIPCCameraDeviceManager, range lists are empty, never null, when the schema or its
     * range is missing.
     */
    List<String> getAntiFlickerModeRange();

    String getMotionMonitorTimePieceValue();

    /**
     * Schema bounds for the low-battery tip; MqttIPCCameraDeviceManager returns 0 for a missing
     * bound, so 0 and 0 mean no known range.
     */
    int getMinElectricTip();

    int getMaxElectricTip();

    List<String> getMotionMonitorSeparationRangeList();

    /**
     * Untyped last values; callers cast each one to what its data point carries.
     */
    Object getAntiFlicker();

    Object getChimeValue();

    Object getDoorBellRingSounds();

    Object getDoorBellRingStatus();

    Object getMotionDesignateScreenSetting();

    Object getMotionMonitorSensitivityValue();

    Object getMotionMonitorSeparationValue();

    Object getRecordModelValue();

    Object getSoundSensitivityValue();

    Object getChimeTimeValue();

    /**
     * Unlike the electric tip bounds, these are null rather than 0 when the schema is missing.
     */
    Object getChimeMaxRunTime();

    Object getChimeMinRunTime();

    Object getDoorBellRingVolume();

    Object getElectricValue();

    Object getElectricLowPowerTipValue();

    Object getElectricModeValue();

    Object getNightModeValue();

    Object getPIR();

    Object getFPSValue();

    /**
     * Mode setters send the mode's getDpValue(), so a null mode throws NullPointerException before
     * anything is sent.
     */
    void setAntiFlicker(AntiFlickerMode mode);

    void setChimeValue(ChimeMode mode);

    void setChimeTimeValue(int value);

    void setDoorBellRingExistStatus(DoorBellRingMode mode);

    void setDoorBellRingSounds(DoorBellRingSoundsMode mode);

    void setDoorBellRingVolume(int volume);

    void setElectricLowPowerTipValue(int value);

    void setIRNightMode(NightStatusMode mode);

    void setMotionMonitorAllTime(boolean allTime);

    void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode);

    void setMotionMonitorSeparation(String value);

    void setMotionMonitorTimePiece(String value);

    void setPIR(PIRMode mode);

    void setRecodeMode(RecordMode mode);

    void enableCrySoundCheck(boolean open);

    void enableElectricLock(boolean open);

    void enableFaceRecognition(boolean open);

    void enableFullColor(boolean open);

    void enableHumanFilterSwitch(boolean open);

    void enableMirror(boolean open);

    void enableMotionDesignatedSwitch(boolean open);

    void enableMovementCheck(boolean open);

    void enableSleep(boolean open);

    void enableSoundCheck(boolean open);

    void enableWDR(boolean open);

    void enableWaterMark(boolean open);

    /**
     * The request methods take no value; the shown implementation sends them through the
     * operator's request call rather than a write.
     */
    void requestSDStatus();

    void requestSDStorage();

    void requestFormatStatus();

    /**
     * Starts formatting by writing true; requestFormatStatus covers the separate format-progress
     * data point.
     */
    void formatSdcard();

    void startCalibrate();

    /**
     * Unregisters from the device and releases it; call it once the manager is no longer needed.
     */
    void onDestroy();

    void requestMotionDesignatedScreenSetting(String value);

    /** 指示灯 (DP 101) */
    boolean isSupportStatusLight();

    boolean isStatusLightOpen();

    void enableStatusLight(boolean open);

    /** 宠物过滤 (DP 171) */
    boolean isSupportPetFilter();

    boolean isPetFilterOpen();

    void enablePetFilter(boolean open);

    void enableMotionTracking(boolean open);

    void setSoundSensitivity(SoundSensitivityMode mode);

    Object getSDStatusValue();

    void enableSDCardRecordSwitch(boolean open);

    /** SD 卡容量 "总容量|已用|剩余" (KB) */
    Object getSDStorageValue();

    /** 对讲方式 (DP 136): "1" 单向, "2" 双向 */
    boolean isSupportDuplex();

    Object getDuplexValue();

    void setDuplex(String value);

    /** 重启设备 (DP 162) */
    void restartDevice();

    /**
     * Has the same effect as setSoundSensitivity, which the shown implementation forwards to.
     */
    void setSoundSensitivityMode(SoundSensitivityMode mode);
}
