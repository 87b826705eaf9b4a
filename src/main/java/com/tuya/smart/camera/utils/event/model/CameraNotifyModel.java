/*
 * Holds one camera result as an immutable value: which device, what action and sub-action, success
 * or failure, and a payload or error. All fields are final and set only by the constructor, and
 * the getters hand them back unchanged.
 */
package com.tuya.smart.camera.utils.event.model;

/**
 * 摄像头事件: 设备或 P2P 的一个结果 (动作, 子动作, 状态 1 成功 / 2 失败, 对象或错误), 带发送者的 hashCode.
 */
public class CameraNotifyModel {

    /**
     * Actions name the camera feature a result is about. Values are used as they stand, including
     * the spelling of their names.
     */
    public enum ACTION {
        ANTI_FLICKER, CALIBRATION, CHIME_SIGNAL, CHIME_TIME_SIGNAL, CONNECT, CRY_SOUND, DEVICE_REMOVE, DEVICE_STATUS,
        DEVICE_UPDATE, DOOE_BELL_RING_EXIST_STATUS, DOOR_BELL_RING_SOUNDS_SELECT, DOOR_BELL_RING_VOLUME, DUPLEX,
        ELECTRIC, ELECTRIC_LOCK, ELECTRIC_LOW_POWER_TIP, ELECTRIC_MODE, FIRMWARE_UPGRADE, FRAME_DIRECTION,
        HUNAN_FILTER, INDICATOR_LIGHT, IR_NIGHT_VISION_MODE, LLL_FULL_COLOR, MOTION_MONITOR, MOTION_TRACKING,
        MUTE_SET, NETWORK_STATUS, PET_FILTER, PIR, PLAYBACK_DATA, PREVIEW, RECORD, RECORD_MODEL, RECORD_OPERATION,
        SDCARD, SDCARD_RECORD_SWITCH, SLEEP, SNAP, SNAP_OPERATION, SOUND_SENSITIVITY, SOUND_SWITCH, TALK,
        TALK_OPERATION, TOCO_CONFIG, TOCO_SET_DEVICE_VOLUME, WATERMARK, WDR
    }

    /**
     * NONE is used when an action has no finer step.
     */
    public enum SUB_ACTION {
        ALL_TIME, FORMAT, MOTION_SCREEN_SETTING, MOTION_SWITCH, NONE, OVER, PROGRESS, RECORD_NATIVE, REQUEST_DAY_DATE,
        REQUEST_MONTH_DATE, REQUEST_STATUS, REQUEST_STORAGE, SDCARD_STATUS, START, STOP, TIME_PIECE, UMOUNT, VOLUME
    }

    /**
     * CameraEventSender uses only these two status values; the constructor checks nothing, so any
     * int can be stored.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    private final String devId;
    private final ACTION action;
    private final SUB_ACTION subAction;
    private final int status;
    /**
     * Success events may carry a result here; failure events from CameraEventSender put the error
     * message here.
     */
    private final Object obj;
    private final String errorCode;
    private final String errorMsg;
    /**
     * This is the sender value passed in. It is separate from Object.hashCode, which getHashCode
     * does not override.
     */
    private final int hashCode;

    /**
     * No argument is checked, so any field may be null.
     */
    public CameraNotifyModel(String devId, ACTION action, SUB_ACTION subAction, int status, Object obj,
                             String errorCode, String errorMsg, int hashCode) {
        this.devId = devId;
        this.action = action;
        this.subAction = subAction;
        this.status = status;
        this.obj = obj;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.hashCode = hashCode;
    }

    public String getDevId() {
        return devId;
    }

    public ACTION getAction() {
        return action;
    }

    public SUB_ACTION getSubAction() {
        return subAction;
    }

    public int getStatus() {
        return status;
    }

    public Object getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 发送者 (System.identityHashCode) , 接收者据此只处理自己发起的结果
     */
    public int getHashCode() {
        return hashCode;
    }
}
