/*
 * Builds the doorbell's six-entry control board and keeps its connected, recording and talking
 * flags in step with camera events from the SDK event bus. Clicks are routed by id suffix to the
 * matching entry, which posts to the shared handler. Events for other devices are dropped, and
 * each handled event posts a message so the presenter can rebuild the grid from
 * getPreviewFuncList. The constructor registers on the bus, so onDestroy must be called to
 * unregister.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.tocopanel.panel.CutFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.IPanelFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.PlayBackFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.RecordFunc;
import com.tuya.smart.ipc.camera.tocopanel.panel.TalkFunc;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * The doorbell's control board: talk, record, snapshot, playback, motion settings and photos. A click goes to the
 * presenter as the func's message; the doorbell's video side does the operation and its results (connect, preview,
 * record, talk) come back as events, which set the board's state and go to the presenter as messages; a snapshot's
 * (the saved folder or the failure) is told in a toast, as on the TOCO board.
 */
public class ControlBoardModel extends BaseModel implements IControlBoardModel, CameraNotifyEvent {

    private final String mDevId;
    /**
     * List order is the order of the beans from getPreviewFuncList and the match order in
     * onFuncClick.
     */
    private final List<IPanelFunc> mFuncs = new ArrayList<>();
    /**
     * Set only by CONNECT events: true only after a successful start, while a failed connect or
     * any stop clears it.
     */
    private boolean isConnected;
    /**
     * Changed only by successful RECORD or TALK events, so a failed start or stop keeps the
     * previous value.
     */
    private boolean isRecording;
    private boolean isTalking;

    public ControlBoardModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        mDevId = devId;
        // These funcs are built with null; their operations post through the handler passed in at
        // click time.
        mFuncs.add(new TalkFunc(null));
        mFuncs.add(new RecordFunc(null));
        mFuncs.add(new CutFunc(null));
        mFuncs.add(new PlayBackFunc(null));
        // Two extra entries that only post 91297 or 91300 to the handler when clicked.
        mFuncs.add(new ScreenFunc(91297, R.drawable.camera_operation_motion_selector, R.string.ipc_alarm_detected_feature_list));
        mFuncs.add(new ScreenFunc(91300, R.drawable.camera_operation_album_selector, R.string.ipc_album_title));
        // Registered after every func exists; onDestroy unregisters.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onFuncClick(String id) {
        for (IPanelFunc func : mFuncs) {
            // The first func in list order whose id ends the clicked id handles it, and the loop
            // stops. An id that matches none is ignored, and a null id throws.
            if (id.endsWith(func.getID())) {
                func.onOperate(id, mHandler);
                break;
            }
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public String getDevId() {
        return mDevId;
    }

    /**
     * Off until the doorbell is connected; while it talks or records, only that func stays on (selected).
     */
    @Override
    public List<ControlFuncBean> getPreviewFuncList() {
        List<ControlFuncBean> beans = new ArrayList<>();
        for (IPanelFunc func : mFuncs) {
            ControlFuncBean.STATUS status;
            if (!isConnected) {
                status = ControlFuncBean.STATUS.UN_ENABLE;
            } else if (isTalking || isRecording) {
                // If talking and recording at once, talking wins: only TalkFunc is selected and
                // RecordFunc is disabled with the rest.
                boolean busy = isTalking ? func instanceof TalkFunc : func instanceof RecordFunc;
                status = busy ? ControlFuncBean.STATUS.SELECT : ControlFuncBean.STATUS.UN_ENABLE;
            } else {
                status = ControlFuncBean.STATUS.UN_SELECT;
            }
            // The status is stored on the shared func object, so it stays set until the next call.
            func.setStatus(status);
            beans.add(func.getControlBean());
        }
        return beans;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        // The comparison runs on mDevId, so an event with a null id is dropped like any other
        // mismatch.
        if (!mDevId.equals(event.getDevId())) {
            return;
        }
        boolean ok = event.getStatus() == CameraNotifyModel.STATUS_SUCCESS;
        boolean start = event.getSubAction() == CameraNotifyModel.SUB_ACTION.START;
        switch (event.getAction()) {
            case CONNECT:
                // A failed event or a stop both leave the board disconnected.
                isConnected = ok && start;
                mHandler.sendEmptyMessage(2033);
                break;
            case PREVIEW:
                mHandler.sendEmptyMessage(2041);
                break;
            case RECORD:
                if (ok) {
                    isRecording = start;
                }
                // The message follows the flag, not the event: a failed start while idle still
                // sends 2020, and a failed stop while recording sends 2019.
                mHandler.sendEmptyMessage(isRecording ? 2019 : 2020);
                break;
            case TALK:
                if (ok) {
                    isTalking = start;
                    mHandler.sendEmptyMessage(start ? 2022 : 2023);
                } else {
                    // Any failed talk event sends 2021 and leaves isTalking as it was.
                    mHandler.sendEmptyMessage(2021);
                }
                break;
            case SNAP:
                // The event's object is taken as the text to show.
                ToastUtils.show(mContext, (String) event.getObj());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }
}
