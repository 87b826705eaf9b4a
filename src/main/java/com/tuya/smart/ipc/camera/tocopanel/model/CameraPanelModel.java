/*
 * Wraps the shared TOCO camera and an MQTT device manager for the live-view panel. Most presenter
 * calls go straight to the camera, which answers later through onCameraEvent. That method turns
 * each action and sub-action into a numbered handler message and records in mode whether the last
 * stream was live or playback. Battery data comes from the MQTT device manager and the Wi-Fi
 * signal from a cloud API call. The record timer is a plain seconds counter that the caller ticks
 * and resets.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.toco.TOCOCameraManager;
import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.camera.utils.ObjectUtils;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

import java.util.List;
import java.util.Locale;

import unnamed.MessageFactory;

/**
 * The TOCO camera's live view: connection, preview, mute, battery and Wi-Fi, and the record timer. The camera's
 * results come back as events and go to the presenter as messages (arg1 0 = ok).
 */
public class CameraPanelModel extends BaseTocoModel implements ICameraPanelModel {

    private static final String API_WIFI_SIGNAL = "tuya.m.device.wifi.signal";
    private static final int MODE_LIVE = 0;
    private static final int MODE_PLAYBACK = 1;

    private final ITuyaMqttCameraDeviceManager mDeviceManager;
    private final WifiSignalBusiness mBusiness = new WifiSignalBusiness();
    /**
     * Stays -1 until a preview START event, whatever its result, sets MODE_LIVE or a successful
     * playback START sets MODE_PLAYBACK; playMode returns it unchanged.
     */
    private int mode = -1;
    /**
     * Raised one per addRecordTimeCount call; getCurrentRecordTime reads the count as seconds.
     */
    private int recordSeconds;

    public CameraPanelModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId);
        mDeviceManager = new MqttIPCCameraDeviceManager(devId, this);
    }

    @Override
    public void disconnect() {
        mTocoCamera.disconnect();
    }

    @Override
    public void disconnectOnlyP2P() {
        mTocoCamera.disconnectOnlyP2P();
    }

    @Override
    public void setExitFlag() {
        mTocoCamera.setExitFlag();
    }

    @Override
    public void setConnectState(boolean state) {
        mTocoCamera.setConnectState(state);
    }

    @Override
    public void startPreview() {
        mTocoCamera.startPlay();
    }

    @Override
    public void stopPreview() {
        mTocoCamera.stopPlay();
    }

    @Override
    public boolean isLive() {
        return mTocoCamera.isLive();
    }

    @Override
    public void setVideoScale(int width, int height) {
        mTocoCamera.setTocoScale(width, height);
    }

    @Override
    public boolean isSupportElectric() {
        return mDeviceManager.isSupportElectric();
    }

    @Override
    public int getElectricValue() {
        // The manager's raw value goes through ObjectUtils.getLong and is then narrowed to int;
        // getElectricModelValue below does the same.
        return (int) ObjectUtils.getLong(mDeviceManager.getElectricValue());
    }

    @Override
    public int getElectricModelValue() {
        return (int) ObjectUtils.getLong(mDeviceManager.getElectricModeValue());
    }

    @Override
    public void requestWifiSignal() {
        mBusiness.requestWifiSignal(mDevId, new Business.ResultListener<String>() {
            // Failures post nothing, so the view keeps its last signal value.
            @Override
            public void onFailure(BusinessResponse response, String signal, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse response, String signal, String apiName) {
                // Success posts message 2000 with the signal string in Result.obj.
                Result result = new Result();
                result.obj = signal;
                mHandler.sendMessage(MessageFactory.create(2000, result));
            }
        });
    }

    @Override
    public int playMode() {
        return mode;
    }

    @Override
    public boolean checkPlaybackDay(String date) {
        return mTocoCamera.checkRecDateCache(date);
    }

    /**
     * Plays the day's first recording, from the day list that the camera gave.
     */
    @Override
    public void startPlayback(String date) {
        // The day list must already be cached, for example after getRecPlaybackDayTimes has
        // produced a REQUEST_DAY_DATE event; with no entry or an empty list the call does nothing
        // and sends no message.
        List<RecTimePiecesBean> pieces = mTocoCamera.getPlaybackDataDayCache().get(date);
        if (pieces != null && !pieces.isEmpty()) {
            mTocoCamera.startPlayRec(date, pieces.get(0).getFile());
        }
    }

    @Override
    public void getRecPlaybackDayTimes(String date) {
        mTocoCamera.getRecDayList(date);
    }

    @Override
    public boolean isTalking() {
        return mTocoCamera.isTalking();
    }

    @Override
    public void stopTalk() {
        mTocoCamera.stopTalk();
    }

    @Override
    public boolean isRecording() {
        return mTocoCamera.isRecording();
    }

    @Override
    public void stopRecord() {
        mTocoCamera.stopRecord();
    }

    @Override
    public void stopRecordTime() {
        recordSeconds = 0;
    }

    @Override
    public void addRecordTimeCount() {
        recordSeconds++;
    }

    @Override
    public String getCurrentRecordTime() {
        // Minutes do not wrap at 60: 125 seconds gives "02:05" and 3725 gives "62:05"; Locale.US
        // keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", recordSeconds / 60, recordSeconds % 60);
    }

    /**
     * The recording stops when the screen leaves: its timer starts again from zero.
     */
    @Override
    public void onSaveStatus() {
        stopRecordTime();
    }

    /**
     * The SD-card day lists go stale while the screen is away: they are asked again.
     */
    @Override
    public void onClearData() {
        mTocoCamera.clearSdcardCacheData();
    }

    @Override
    protected void onCameraEvent(CameraNotifyModel event, int arg1) {
        switch (event.getAction()) {
            case CONNECT:
                // START posts 2033 through the base class, OVER also posts 999 with the result and
                // error text, and other sub-actions post nothing.
                sendConnectResult(event, arg1, 2033);
                if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.OVER) {
                    mHandler.sendMessage(MessageFactory.create(999, arg1, event.getErrorMsg()));
                }
                break;
            case PREVIEW:
                if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
                    // Set even when the preview failed, because arg1 is not checked here.
                    mode = MODE_LIVE;
                    mHandler.sendMessage(MessageFactory.create(1001, arg1, event.getErrorMsg()));
                } else if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.STOP) {
                    mHandler.sendMessage(MessageFactory.create(998, arg1, event.getErrorMsg()));
                }
                break;
            case RECORD:
                if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
                    // A failed start posts 2018 and a successful one 2019; on STOP only success
                    // posts 2020, and a failed stop is silent.
                    mHandler.sendEmptyMessage(arg1 == 0 ? 2019 : 2018);
                } else if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.STOP && arg1 == 0) {
                    mHandler.sendEmptyMessage(2020);
                }
                break;
            case MUTE_SET:
                // arg1 carries the result and obj the mute value read from the camera when the
                // event arrives.
                mHandler.sendMessage(MessageFactory.create(2024, arg1, mTocoCamera.getMuteValue()));
                break;
            case PLAYBACK_DATA:
                playbackEvent(event, arg1);
                break;
            default:
                break;
        }
    }

    private void playbackEvent(CameraNotifyModel event, int arg1) {
        switch (event.getSubAction()) {
            case START:
                // A failed playback start leaves mode untouched and posts nothing, and so do
                // failed day and month requests below.
                if (arg1 == 0) {
                    mode = MODE_PLAYBACK;
                }
                break;
            case REQUEST_DAY_DATE:
                if (arg1 == 0) {
                    // 2045 carries the event's object; no check against a chosen date is made
                    // here.
                    mHandler.sendMessage(MessageFactory.create(2045, event.getObj()));
                }
                break;
            case REQUEST_MONTH_DATE:
                if (arg1 == 0) {
                    mHandler.sendEmptyMessage(2050);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The base call unregisters from the event bus first, so no event reaches this model while
        // the device manager, the Wi-Fi request and the shared camera are torn down.
        super.onDestroy();
        mDeviceManager.onDestroy();
        mBusiness.onDestroy();
        TOCOCameraManager.getInstance().onDestroyTOCOCamera();
    }

    /**
     * The cloud's view of the device's Wi-Fi signal strength.
     */
    private static class WifiSignalBusiness extends Business {

        void requestWifiSignal(String devId, Business.ResultListener<String> listener) {
            // Calls version "1.0" of the signal API with a logged-in session; the reply body is
            // parsed as a String for the listener.
            ApiParams params = new ApiParams(API_WIFI_SIGNAL, "1.0");
            params.putPostData("devId", devId);
            params.setSessionRequire(true);
            asyncRequest(params, String.class, listener);
        }
    }
}
