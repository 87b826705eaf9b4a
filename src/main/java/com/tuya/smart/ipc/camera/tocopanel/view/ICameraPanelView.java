/*
 * Lists what the live-view panel presenter drives on its screen: video loading states and the
 * render surface, mute, battery and charging display, toolbar and orientation, the record-time
 * display, the Wi-Fi signal, toasts and the move to the playback screen.
 */
package com.tuya.smart.ipc.camera.tocopanel.view;

import android.view.Surface;

public interface ICameraPanelView {

    void startVideoLoading(int resId);

    void startErrorVideoLoading(int resId);

    void stopVideoLoading();

    Surface getSurface();

    void setBtMuteStatus(int muteStatus);

    void showElectricView(int strResId, String value, int iconResId);

    void toggleCameraDoorBellCharging(boolean isCharging);

    void visiblityElectricView(boolean visible);

    void screenToolBarShow(boolean isShow);

    boolean isScreenOperatorVisible();

    void landscapeScreen();

    void protraitScreen();

    void showLoading();

    void hideLoading();

    boolean isFront();

    void visiblityTimerRuler(boolean visible);

    void startRecordRefresh();

    void stopRecordRefresh();

    void updateRecordTime(String time);

    void updateWifiSignal(String signal);

    void showToast(int resId);

    void showToast(String msg);

    void gotoTOCOCameraPlaybackActivity();
}
