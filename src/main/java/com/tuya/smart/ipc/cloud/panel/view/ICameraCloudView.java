/*
 * Declares what a cloud playback view must offer its controller. This covers showing recorded
 * days, time ranges and a time ruler, the video's loading, playing, failure and empty states,
 * which buttons are enabled, and short messages.
 */
package com.tuya.smart.ipc.cloud.panel.view;

import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;

import java.util.List;

public interface ICameraCloudView {

    void updateDayListView();

    void dayListViewFirstAutoClick();

    void showCloudDataView();

    void showNoCloudDataView();

    /**
     * state: 1 loading, 2 playing, 3 failed, 4 no data
     */
    void showVideoLoading(int state, int str);

    void allControllerBtnEnableState(boolean enable);

    void otherControllerBtnEableState(boolean enable);

    void updateTimeRangeListView(List<TimeRangeBean> ranges);

    void showTimeRangNull();

    /**
     * The ruler gets its pieces together with the time, in milliseconds, that its current position
     * is placed at.
     */
    void updateTimerRuler(List<TimePieceBean> pieces, long currentTimeInMillis);

    void updateTimerRulerCurrentTime(long currentTimeInMillis);

    void videoOnPause();

    void videoOnResume();

    void errorCameraCloudLiveUI(int str);

    void startRecordRefresh();

    void stopRecordRefresh();

    void showToast(int str, int duration);

    void showPhoto(String path, String tips);

    void muteView(int mute);
}
