/*
 * Backs the camera control board. It builds one camera from the device looked up by id, turns
 * button clicks into panel-function operations, and converts camera notifications from the SDK
 * event bus into handler messages. The constructor registers on the event bus and onDestroy
 * unregisters, so onDestroy must be called to stop event delivery. A click sets a busy flag that
 * each handled event clears. getPreviewFuncList combines that flag with the camera's connect, talk
 * and record state to decide which buttons are enabled or selected. The model also keeps the
 * playback date and whether live preview or playback started last.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.panel.CutFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.IPanelFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.PlayBackFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.RecordFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.TalkFunc;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.MessageFactory;
import unnamed.ToastUtils;

public class ControlBoardModel extends BaseModel implements CameraNotifyEvent, IControlBoardModel {
    /**
     * Public click message codes; none of them is referenced inside this class.
     */
    public static final int MSG_TALK_CLICK = 91293;
    public static final int MSG_RECORD_CLICK = 91294;
    public static final int MSG_SNAP_CLICK = 91295;
    public static final int MSG_PLAYBACK_CLICK = 91299;
    public static final int MSG_SHOW_CLANDER = 91291;

    /**
     * Created once in the constructor; methods without a null check assume it is non-null.
     */
    private ITOCOCamera mTuyaSmartCamera;
    private DeviceBean mDeviceBean;

    /**
     * Stays -1 until the first matching event: a preview START sets 0 and a playback START sets 1.
     */
    private int mode = -1;//直播或者回放模式
    /**
     * Playback day in yyyyMMdd form; null until checkPlaybackDay fills in today or a successful
     * day-request event stores the event object, and startPlayback and getRecPlaybackDayTimes pass
     * it to the camera unchanged.
     */
    private String currentDate = null;

    private List<IPanelFunc> mPreviewFuncList;

    /**
     * Busy flag: set when a click is dispatched to a panel function and cleared only by
     * onEventMainThread for its six handled actions; while set, every button is built disabled.
     */
    private boolean isOperationing = false;

    /**
     * Order matters: the camera must exist before initPreviewList, because each panel function is
     * built around it.
     */
    public ControlBoardModel(Context context, SafeHandler mHandler, String devId) {
        super(context, mHandler);
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaSmartCamera = TOCOCameraManager.generateTOCOCamera(context, mDeviceBean);
        initPreviewList();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Reuses the list object if present and fills it in a fixed order (TalkFunc, RecordFunc,
     * CutFunc, PlayBackFunc), which is also the order of the beans returned by getPreviewFuncList.
     */
    private void initPreviewList() {
        if (mPreviewFuncList == null) {
            mPreviewFuncList = new ArrayList();
        } else {
            mPreviewFuncList.clear();
        }
        mPreviewFuncList.add(new TalkFunc(mTuyaSmartCamera));
        mPreviewFuncList.add(new RecordFunc(mTuyaSmartCamera));
        mPreviewFuncList.add(new CutFunc(mTuyaSmartCamera));
        mPreviewFuncList.add(new PlayBackFunc(mTuyaSmartCamera));
    }

    /**
     * Sets each function's status and collects its bean, checking in priority order: busy, then
     * disconnected, then talking, then recording. Busy or disconnected disables all; talking
     * selects TalkFunc and disables the rest; recording does the same for RecordFunc; otherwise
     * all are UN_SELECT. For example, connected and recording but not talking gives RecordFunc
     * SELECT and the other three UN_ENABLE. With isSelectSupport false the list comes back empty.
     */
    private List<ControlFuncBean> generateControlBeanList(List<IPanelFunc> iControlFuncsList, boolean isSelectSupport) {
        List<ControlFuncBean> controlFuncBeanList = new ArrayList<>();
        if (isSelectSupport) {
            if (isOperationing) {
                for (IPanelFunc func : iControlFuncsList) {
                    func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                    controlFuncBeanList.add(func.getControlBean());
                }
            } else {
                if (!isConnected()) {
                    for (IPanelFunc func : iControlFuncsList) {
                        func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                        controlFuncBeanList.add(func.getControlBean());
                    }
                } else {
                    // Talking is checked before recording, so if both are true only the talk
                    // button stays usable.
                    if (isTalking()) {
                        for (IPanelFunc func : iControlFuncsList) {
                            if (func instanceof TalkFunc) {
                                if (isTalking()) {
                                    func.setStatus(ControlFuncBean.STATUS.SELECT);
                                } else {
                                    func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                                }
                            } else {
                                func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                            }
                            controlFuncBeanList.add(func.getControlBean());
                        }
                    } else if (isRecording()) {
                        for (IPanelFunc func : iControlFuncsList) {
                            if (func instanceof RecordFunc) {
                                if (isRecording()) {
                                    func.setStatus(ControlFuncBean.STATUS.SELECT);
                                } else {
                                    func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                                }
                            } else {
                                func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                            }
                            controlFuncBeanList.add(func.getControlBean());
                        }
                    } else {
                        for (IPanelFunc func : iControlFuncsList) {
                            func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                            controlFuncBeanList.add(func.getControlBean());
                        }
                    }
                }
            }
        }
        return controlFuncBeanList;
    }

    @Override
    public void onFuncClick(String controlID) {
        List<IPanelFunc> iControlFuncsList = new ArrayList<>();
        iControlFuncsList.addAll(mPreviewFuncList);
        for (IPanelFunc func : iControlFuncsList) {
            if (controlID.endsWith(func.getID())) {
                isOperationing = true;
                func.onOperate(controlID, mHandler);
                break;
            }
        }
    }

    @Override
    public void startLive() {
        if (null != mTuyaSmartCamera) {
            mTuyaSmartCamera.startPlay();
        }
    }

    @Override
    public void stopLive() {
        if (null != mTuyaSmartCamera) {
            mTuyaSmartCamera.stopPlay();
        }
    }

    @Override
    public void stopPlayback() {
        if (mTuyaSmartCamera != null)
            mTuyaSmartCamera.stopPlayRec();
    }

    @Override
    public void startPlayback() {
        // Uses the stored currentDate, which stays null until checkPlaybackDay or a day-request
        // event sets it.
        if (mTuyaSmartCamera != null)
            mTuyaSmartCamera.startPlayRec(currentDate, "0");
    }

    @Override
    public boolean checkPlaybackDay() {
        if (currentDate == null) {
            Date date = new Date();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            currentDate = format.format(date);
        }
        return mTuyaSmartCamera.checkRecDateCache(currentDate);
    }

    @Override
    public void getRecPlaybackMonthDays() {
        // Asks the camera for the month list only when its cache is empty; otherwise it sends 2050
        // at once, the same code playbackEventDeal sends when a month request succeeds, so the
        // handler follows one path either way.
        if (mTuyaSmartCamera.getPlaybackDataMonthCache().isEmpty()) {
            mTuyaSmartCamera.getRecDateList();
        } else {
            mHandler.sendEmptyMessage(2050);
        }
    }

    @Override
    public Map<String, List<String>> getRecPlaybackMonthDaysCache() {
        return mTuyaSmartCamera.getPlaybackDataMonthCache();
    }

    @Override
    public int playMode() {
        return mode;
    }

    @Override
    public void getRecPlaybackDayTimes() {
        // Requests record times for currentDate, so the date should be set first.
        mTuyaSmartCamera.getRecDayList(currentDate);
    }


    @Override
    public boolean isPlayBack() {
        // Reads the camera's own state, not the mode field.
        return mTuyaSmartCamera.isPlayback();
    }

    @Override
    public void stopVideoRecord() {
        if (null != mTuyaSmartCamera) {
            mTuyaSmartCamera.stopRecord();
        }
    }

    @Override
    public void startVideoRecord(String dirPath, String fileName) {
        if (null != mTuyaSmartCamera) {
            // Without storage permission only a toast is shown. The path is dirPath + '/' +
            // fileName + ".mp4", e.g. dir /a and name b give /a/b.mp4.
            boolean hasStoragePermission = PermissionChecker.hasStoragePermission();
            if (hasStoragePermission) {
                String filePath = dirPath + '/' + fileName + ".mp4";
                mTuyaSmartCamera.startRecord(filePath);
            } else {
                ToastUtils.show(mContext, R.string.pps_not_storage);
            }
        }
    }

    @Override
    public void enableTalk() {
        if (null != mTuyaSmartCamera) {
            if (mTuyaSmartCamera.isTalking()) {
                mTuyaSmartCamera.stopTalk();
            } else {
                boolean hasRecordPermission = PermissionChecker.hasRecordPermission();
                if (hasRecordPermission) {
                    mTuyaSmartCamera.startTalk();
                } else {
                    ToastUtils.show(mContext, R.string.pps_not_recording);
                }
            }
        }
    }

    @Override
    public void snapShot(String filePath) {
        if (null != mTuyaSmartCamera)
            mTuyaSmartCamera.snapShot(filePath);
    }

    private boolean isConnected() {
        return mTuyaSmartCamera.isConnect();
    }

    @Override
    public boolean isTalking() {
        return mTuyaSmartCamera.isTalking();
    }

    @Override
    public boolean isRecording() {
        return mTuyaSmartCamera.isRecording();
    }

    @Override
    public boolean isLive() {
        return mTuyaSmartCamera.isLive();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        switch (event.getAction()) {
            case CONNECT:
                isOperationing = false;
                connectEventDeal(event);
                break;
            case PREVIEW:
                isOperationing = false;
                previewEventDeal(event);
                break;
            case TALK:
                isOperationing = false;
                talkEventDeal(event);
                break;
            case SNAP:
                isOperationing = false;
                snapEventDeal(event);
                break;
            case RECORD:
                isOperationing = false;
                recordEventDeal(event);
                break;
            case PLAYBACK_DATA:
                isOperationing = false;
                playbackEventDeal(event);
                break;
        }
    }

    /**
     * START switches mode to playback whatever the status. A day request with status 1 stores the
     * event object as currentDate, and a month request with status 1 sends 2050; other statuses do
     * nothing.
     */
    private void playbackEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                mode = 1;
                break;
            case REQUEST_DAY_DATE:
                switch (event.getStatus()) {
                    case -1:
                        break;
                    case 0:
                        break;
                    case 1:
                        currentDate = (String) event.getObj();
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_MONTH_DATE:
                switch (event.getStatus()) {
                    case -1:
                        break;
                    case 0:
                        break;
                    case 1:
                        mHandler.sendEmptyMessage(2050);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Record start with status 1 sends 2019 and with status 2 sends 2018; stop with status 1 sends
     * 2020 carrying the event object. Statuses -1 and 0 send nothing.
     */
    private void recordEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                switch (event.getStatus()) {
                    case -1:
                    case 0:
                        break;
                    case 1:
                        mHandler.sendEmptyMessage(2019);
                        break;
                    case 2:
                        mHandler.sendEmptyMessage(2018);
                        break;
                    default:
                        break;
                }
                break;
            case STOP:
                switch (event.getStatus()) {
                    case -1:
                    case 0:
                        break;
                    case 1:
                        mHandler.sendMessage(MessageFactory.create(2020, event.getObj()));
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Statuses 1 and 2 both send 2024 with the event object, told apart by a second value of 0 or
     * 1; -1 and 0 send nothing.
     */
    private void snapEventDeal(CameraNotifyModel event) {
        switch (event.getStatus()) {
            case -1:
            case 0:
                break;
            case 1:
                mHandler.sendMessage(MessageFactory.create(2024, 0, event.getObj()));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.create(2024, 1, event.getObj()));
                break;
        }
    }

    /**
     * Start with status 1 sends 2022 and stop with status 1 sends 2023. Status 0 or 2 of either,
     * and a NONE sub-action, send 2021; -1 sends nothing.
     */
    private void talkEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                switch (event.getStatus()) {
                    case -1:
                        break;
                    case 0:
                        mHandler.sendEmptyMessage(2021);
                        break;
                    case 1:
                        mHandler.sendEmptyMessage(2022);
                        break;
                    case 2:
                        mHandler.sendEmptyMessage(2021);
                        break;
                    default:
                        break;
                }
                break;
            case STOP:
                switch (event.getStatus()) {
                    case -1:
                        break;
                    case 0:
                        mHandler.sendEmptyMessage(2021);
                        break;
                    case 1:
                        mHandler.sendEmptyMessage(2023);
                        break;
                    case 2:
                        mHandler.sendEmptyMessage(2021);
                        break;
                    default:
                        break;
                }
                break;
            case NONE:
                mHandler.sendEmptyMessage(2021);
                break;
            default:
                break;
        }
    }

    /**
     * Any START sets mode to live before the status is read. Status 1 sends 1001 with 0, statuses
     * 0 and 2 send 1001 with the event's error message, and -1 sends nothing.
     */
    private void previewEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case START:
                mode = 0;
                switch (event.getStatus()) {
                    case -1:
                        break;
                    case 0:
                        mHandler.sendMessage(MessageFactory.create(1001, event.getErrorMsg()));
                        break;
                    case 1:
                        mHandler.sendMessage(MessageFactory.create(1001, 0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.create(1001, event.getErrorMsg()));
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Status 1 sends 1000 with 0 and status 2 sends 1000 with the error message; -1 and 0 send
     * nothing.
     */
    private void connectEventDeal(CameraNotifyModel event) {
        switch (event.getStatus()) {
            case -1:
                break;
            case 0:
                break;
            case 1:
                mHandler.sendMessage(MessageFactory.create(1000, 0));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.create(1000, event.getErrorMsg()));
                break;
        }
    }

    @Override
    public List<ControlFuncBean> getPreviewFuncList() {
        return generateControlBeanList(mPreviewFuncList, true);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }
}
