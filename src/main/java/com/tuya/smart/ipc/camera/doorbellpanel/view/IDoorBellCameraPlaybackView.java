/*
 * Callbacks the doorbell playback presenter makes on its screen, implemented by the playback
 * activity: status text, day label, recording list, tool area, orientation layout, mute label and
 * the format prompt.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.view;

import com.tuya.smart.cmera.uiview.bean.TimePieceBean;

import java.util.List;

public interface IDoorBellCameraPlaybackView {

    void updateDayText(String day);

    void screenToolBarShow(boolean show);

    boolean isScreenOperatorVisible();

    void fullScreen();

    void portraitScreen();

    /**
     * str is a string resource id.
     */
    void startVideoLoading(int state, int str);

    void showNoplaybackUI(String text, boolean showAction);

    void showFormatSDCardDialog();

    void updatePlaybackTimeList(List<TimePieceBean> pieces);

    void showPlaybackUI();

    /**
     * 1 sound on, 2 muted
     */
    void setBtMuteStatus(int state);

    void showPlaybackOver();

    void showPlaybackStart();
}
