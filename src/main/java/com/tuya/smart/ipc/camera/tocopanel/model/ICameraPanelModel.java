/*
 * Lists what the live-view panel presenter may ask of its model: connection and preview control,
 * mute, battery and Wi-Fi data, SD-card playback of a day, talk and record state, and the record
 * timer. CameraPanelModel implements it and takes the name, connect and mute calls from
 * BaseTocoModel.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.view.Surface;

public interface ICameraPanelModel {

    String getProductId();

    String getDeviceName();

    void connect();

    void disconnect();

    void disconnectOnlyP2P();

    void setExitFlag();

    boolean isConnect();

    void setConnectState(boolean state);

    void startPreview();

    void stopPreview();

    boolean isLive();

    void onChangeSurface(Surface surface);

    void setVideoScale(int width, int height);

    int getMuteValue();

    void enableMute(int mute);

    boolean isSupportElectric();

    int getElectricValue();

    int getElectricModelValue();

    void requestWifiSignal();

    /**
     * In CameraPanelModel: -1 before any stream, 0 for live, 1 for playback.
     */
    int playMode();

    boolean checkPlaybackDay(String date);

    void startPlayback(String date);

    void stopPlayback();

    void getRecPlaybackDayTimes(String date);

    boolean isTalking();

    void stopTalk();

    boolean isRecording();

    void stopRecord();

    void stopRecordTime();

    void addRecordTimeCount();

    String getCurrentRecordTime();

    void onSaveStatus();

    void onClearData();
}
