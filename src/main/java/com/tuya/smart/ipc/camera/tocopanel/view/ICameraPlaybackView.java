/*
 * Lists what the SD-card playback presenter drives on its screen: the calendar of days with
 * recordings, the day's recording list, the current day, video loading, mute, the surface,
 * orientation, the toolbar and toasts.
 */
package com.tuya.smart.ipc.camera.tocopanel.view;

import android.view.Surface;

import java.util.List;
import java.util.Map;

public interface ICameraPlaybackView {

    boolean isFront();

    boolean isScreenOperatorVisible();

    /**
     * Takes a map of the same type that CameraPlaybackModel.getDataDaysMap returns.
     */
    void updateCalender(Map<String, List<String>> dateList);

    void updatePlaybackTimeList();

    void setCurrentDay(String day);

    void startVideoLoading(int resId);

    void stopVideoLoading();

    void startErrorVideoLoading(int resId);

    void setBtMuteStatus(int muteStatus);

    Surface getSurface();

    void landscapeScreen();

    void protraitScreen();

    void screenToolBarShow(boolean isShow);

    void showToast(int resId);
}
