/*
 * Declares what the control board view needs from its model: button beans and click dispatch, live
 * and playback start and stop, talk, record and snapshot actions, state queries, and playback
 * month and day lookups.
 */
package com.tuya.smart.ipc.camera.tocopanel.model;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

import java.util.List;
import java.util.Map;

public interface IControlBoardModel {


    /**
     * In decimal these are 2050 and 2049; 2050 is also the code ControlBoardModel sends when month
     * record data is ready.
     */
    int MSG_GET_CLOUD_SERVIED_FAIL = 0x0802;
    int MSG_GET_CLOUD_SERVIED_SUCC = 0x0801;


    boolean checkPlaybackDay();

    /**
     * The argument is a control id string; ControlBoardModel matches it by suffix against panel
     * function ids.
     */
    void onFuncClick(String cameraNotifyModel);

    void stopVideoRecord();

    void snapShot(String filePath);

    void startVideoRecord(String dirPath, String fileName);

    void enableTalk();

    boolean isTalking();

    boolean isRecording();

    boolean isLive();

    List<ControlFuncBean> getPreviewFuncList();

    void startLive();

    void stopLive();

    boolean isPlayBack();

    void startPlayback();

    void stopPlayback();

    void getRecPlaybackMonthDays();

    Map<String, List<String>> getRecPlaybackMonthDaysCache();

    void getRecPlaybackDayTimes();

    int playMode();
}
