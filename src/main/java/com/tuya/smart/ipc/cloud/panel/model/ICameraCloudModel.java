/*
 * Operations a cloud-storage playback model offers: service and day queries, timeline pieces and
 * day ranges, play control, mute, snapshot, local recording and lifecycle callbacks. In
 * CameraCloudModel, results arrive as handler messages, so the list getters return what the last
 * completed request stored.
 */
package com.tuya.smart.ipc.cloud.panel.model;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;

import java.util.List;

public interface ICameraCloudModel {

    void setMuteValue();

    boolean isRecording();

    void startCloudRecordLocalMP4();

    void stopCloudRecordLocalMP4();

    void snapshot();

    void setCurrentCloudBean(CloudDayBean bean);

    CloudDayBean getCurrentCloudBean();

    void getTimeLineInfo(String startTime, String endTime);

    void getTimeRange(CloudDayBean bean);

    List<CloudDayBean> getCloudStorageDays();

    List<TimeRangeBean> getTimeRangeList();

    List<TimePieceBean> getTimePieceList();

    void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent);

    TimePieceBean getWaitingTimePiece();

    /**
     * CameraCloudModel reports 0 idle, 2 paused and 3 playing.
     */
    int getPlayState();

    void pausePlayCloudVideo(boolean byUser);

    void resumePlayCloudVideo();

    boolean isClickPause();

    void stopPlayCloudVideo();

    void generateMonitor(Object view);

    void onResume();

    void onPause();

    void onDestroy();
}
