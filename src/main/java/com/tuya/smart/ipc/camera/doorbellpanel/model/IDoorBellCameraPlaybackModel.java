/*
 * Contract behind the doorbell playback presenter: the camera surface, day and month queries with
 * cached results, playing, pausing and muting a piece, and the card's state and format.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import com.tuya.smart.cmera.uiview.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

public interface IDoorBellCameraPlaybackModel {

    void generateCameraView(Object view);

    int getSdkProvider();

    String getDeviceName();

    void backDataInquiryByDay(int year, int month, int day);

    void getDataDaysMap(int year, int month);

    Map<String, List<String>> getDataDaysMapCache();

    /**
     * The key names a day, the same kind of value getDayKey returns.
     */
    List<TimePieceBean> getPlaybackDataDayCache(String dayKey);

    String getDayKey();

    void startPlayback(TimePieceBean timePieceBean);

    void resumePlayback();

    void pausePlayback();

    void mute();

    boolean isMuting();

    int getMuteValue();

    int stateSDCard();

    void formatSDCard();

    void onResume();

    void onPause();

    void onDestroy();
}
