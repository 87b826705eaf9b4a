/*
 * Runs SD-card playback for one chosen day on the TOCO camera. The caller sets the day with
 * setCurrentDate and then asks for its recordings through getCurrentDaysTime, which answers from
 * the camera's cache or requests the list. Replies and playback start and stop results come back
 * through onCameraEvent as handler messages. startPlayback holds a file in mWaitingFile while
 * another one plays, and the STOP event starts it.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

import java.util.List;
import java.util.Map;

import unnamed.MessageFactory;

/**
 * The TOCO camera's SD-card playback: the days with recordings, the recordings of the chosen day, and playing
 * one of them. It shares the camera's connection with the live view, so it leaves the connection open.
 */
public class CameraPlaybackModel extends BaseTocoModel implements ICameraPlaybackModel {

    private static final int STATE_PLAYING = 1;
    private static final int STATE_STOPPED = 0;

    /**
     * Set only by setCurrentDate; used as the day for startPlayRec, for the day-cache lookup and
     * as the filter for day-list replies.
     */
    private String mCurrentDate;
    /**
     * The last file actually started; resumePlayback plays it again.
     */
    private String mCurrentFile;
    /**
     * Holds at most one file: a second call while playing replaces the first.
     */
    private String mWaitingFile;

    public CameraPlaybackModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId);
    }

    @Override
    public String getCurrentTime() {
        return mCurrentDate;
    }

    /**
     * Plays the recording that starts at "HHmmss" of the current day; while another one still plays, it starts
     * once that one has stopped.
     */
    @Override
    public void startPlayback(String file) {
        // Nothing here stops the running recording; the held file starts only when a PLAYBACK_DATA
        // STOP event arrives and the camera no longer reports playback.
        if (mTocoCamera.isPlayback()) {
            mWaitingFile = file;
        } else {
            mCurrentFile = file;
            mTocoCamera.startPlayRec(mCurrentDate, file);
        }
    }

    @Override
    public void setNoneFlag() {
        mTocoCamera.setNoneFlag();
    }

    @Override
    public void getRecPlaybackMonthDaysCache() {
        if (mTocoCamera.getPlaybackDataMonthCache().isEmpty()) {
            mTocoCamera.getRecDateList();
        } else {
            // With cached data, 2056 is posted at once, the same message a successful month
            // request produces, so the presenter handles one path.
            mHandler.sendEmptyMessage(2056);
        }
    }

    @Override
    public Map<String, List<String>> getDataDaysMap() {
        return mTocoCamera.getPlaybackDataMonthCache();
    }

    @Override
    public List<RecTimePiecesBean> getPlaybackDataDayCache() {
        // Returns null when the current day is not cached.
        return mTocoCamera.getPlaybackDataDayCache().get(mCurrentDate);
    }

    @Override
    public int getCurrentState() {
        return mTocoCamera.isPlayback() ? STATE_PLAYING : STATE_STOPPED;
    }

    @Override
    public void setCurrentDate(String date) {
        mCurrentDate = date;
    }

    @Override
    public void getCurrentDaysTime() {
        if (mTocoCamera.checkRecDateCache(mCurrentDate)) {
            // Answered from the cache without a request to the camera.
            mHandler.sendMessage(MessageFactory.create(2045, mCurrentDate));
        } else {
            mTocoCamera.getRecDayList(mCurrentDate);
        }
    }

    @Override
    public void resumePlayback() {
        if (mCurrentFile != null) {
            // If something is still playing, the file is held rather than started, as
            // startPlayback does.
            startPlayback(mCurrentFile);
        }
    }

    @Override
    protected void onCameraEvent(CameraNotifyModel event, int arg1) {
        boolean ok = arg1 == 0;
        switch (event.getAction()) {
            case CONNECT:
                sendConnectResult(event, arg1, 1000);
                // After a successful connect, the current day's recordings are fetched at once.
                if (ok && event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
                    getCurrentDaysTime();
                }
                break;
            case MUTE_SET:
                mHandler.sendMessage(MessageFactory.create(2024, arg1, mTocoCamera.getMuteValue()));
                break;
            case PLAYBACK_DATA:
                playbackEvent(event, ok);
                break;
            default:
                break;
        }
    }

    private void playbackEvent(CameraNotifyModel event, boolean ok) {
        switch (event.getSubAction()) {
            case START:
                if (ok) {
                    mHandler.sendEmptyMessage(2048);
                    // the stream starts with its first frame
                    mHandler.sendEmptyMessage(2054);
                } else {
                    mHandler.sendEmptyMessage(2049);
                }
                break;
            case STOP:
                // The field is emptied before startPlayback, which then starts the file directly
                // because the camera reported no playback.
                if (mWaitingFile != null && !mTocoCamera.isPlayback()) {
                    String file = mWaitingFile;
                    mWaitingFile = null;
                    startPlayback(file);
                }
                break;
            case REQUEST_MONTH_DATE:
                mHandler.sendEmptyMessage(ok ? 2056 : 2057);
                break;
            case REQUEST_DAY_DATE:
                if (!ok) {
                    mHandler.sendEmptyMessage(2046);
                } else if (event.getObj().equals(mCurrentDate)) {
                    mHandler.sendMessage(MessageFactory.create(2045, event.getObj()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after the base class has unregistered, so the STOP event that stopPlayback
        // causes is not handled here.
        mWaitingFile = null;
        stopPlayback();
    }
}
