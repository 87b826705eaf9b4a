/*
 * Declares the playback screen's model: connecting, binding a drawing Surface, starting, stopping
 * and resuming playback for a date, reading month and day record caches, and mute control. Only
 * signatures are fixed here.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import android.view.Surface;

import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;

import java.util.List;
import java.util.Map;

public interface ICameraPlaybackModel {
    void connect();

    String getDeviceName();

    String getProductId();

    String getCurrentTime();

    void onChangeSurface(Surface sh);

    void startPlayback(String date);

    void stopPlayback();

    void setNoneFlag();

    boolean isConnect();

    void getRecPlaybackMonthDaysCache();

    Map<String, List<String>> getDataDaysMap();

    List<RecTimePiecesBean> getPlaybackDataDayCache();

    int getCurrentState();

    void setCurrentDate(String date);

    void getCurrentDaysTime();

    void resumePlayback();

    void onDestroy();

    void enableMute(int type);

    int getMuteValue();
}
