/*
 * Drives the camera live and playback panel. It passes user actions to a CameraPanelModel, and
 * outcomes come back as Messages to handleMessage, which updates the view. On message 2033,
 * success starts the preview. On message 1001, success binds the surface, syncs the mute state,
 * requests the Wi-Fi signal and hides the loader. A recording timer reschedules itself every
 * second between the start and stop messages, and switching to landscape schedules the toolbar to
 * hide itself. onDestroy must come last, because it disconnects and drops every pending handler
 * message.
 */
package com.tuya.smart.ipc.camera.tocopanel.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.cmera.uiview.calendar.CalendarManager;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;
import com.tuya.smart.ipc.camera.tocopanel.model.CameraPanelModel;
import com.tuya.smart.ipc.camera.tocopanel.model.ICameraPanelModel;
import com.tuya.smart.ipc.camera.tocopanel.view.ICameraPanelView;

public class CameraPanelPresenter extends BasePresenter {

    /**
     * The short delay paces the one-second record tick. The long delay is how long the landscape
     * toolbar stays up before it hides itself.
     */
    private static final int MESSAGE_DELAY_SHORT = 1000;
    private static final int MESSAGE_DELAY_LONG = 3000;
    /**
     * A presenter-local code that is posted only to its own handler.
     */
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;

    /**
     * These thresholds split the battery percentage into three icons: 0–33 uses camera_battery_3,
     * 34–65 uses camera_battery_2, and 66 and above uses camera_battery_1.
     */
    private static final int BATTERY_LOW_PERCENT = 34;
    private static final int BATTERY_MEDIUM_PERCENT = 66;

    private ICameraPanelModel mModel;
    private ICameraPanelView mView;
    public static final int REQUEST_CAMERA_SETTING = 909;
    public static final int REQUEST_CAMERA_PLAYBACK = 910;
    protected String mDevid;
    /**
     * Written only inside the runnable posted by onConfigurationChanged, so it stays true until
     * the first configuration change has been processed.
     */
    boolean isPortrait = true;
    private static final String TAG = "CameraPanelPresenter";

    /**
     * The device id comes from the "extra_camera_uuid" extra. The model is given mHandler, the
     * same handler whose messages handleMessage processes.
     */
    public CameraPanelPresenter(Context context, Intent intent, ICameraPanelView view) {
        super(context);
        mView = view;
        mDevid = intent.getStringExtra("extra_camera_uuid");
        mModel = new CameraPanelModel(context, mHandler, mDevid);
    }

    public String getProductId() {
        return mModel.getProductId();
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    /**
     * The connecting loader is shown before the model starts connecting, so the view is already in
     * the loading state whatever the outcome.
     */
    public void connectP2P() {
        mView.startVideoLoading(R.string.ipc_errmsg_stream_connect);
        mModel.connect();
    }

    public void disconnectP2P() {
        mModel.disconnect();
    }

    public String getDevId() {
        return mDevid;
    }

    public void startPreview() {
        mView.startVideoLoading(R.string.ipc_status_stream);
        mModel.startPreview();
    }

    public void stopPreview() {
        mModel.stopPreview();
    }

    public void disconnectOnlyP2P() {
        mModel.disconnectOnlyP2P();
    }

    /**
     * The battery view appears only when the device supports it and playMode() is 0; otherwise it
     * is hidden. For example, outside charging mode a value of 50 shows "50%" with
     * camera_battery_2, 33 gets camera_battery_3, and 66 gets camera_battery_1.
     */
    public void displayElectricView() {
        if (mModel.isSupportElectric() && mModel.playMode() == 0) {
            int electricValue = mModel.getElectricValue();
            // mode 1: battery is charging, shown as full

            if (getElectricMode() == 1) {
                int resId = R.drawable.camera_battery_1;
                mView.showElectricView(R.string.ipc_electric_percentage, "100%", resId);
                mView.toggleCameraDoorBellCharging(true);
            } else {
                // The charging indicator is switched off before the percentage icon is chosen.
                mView.toggleCameraDoorBellCharging(false);
                int resId;
                String value = electricValue + "%";
                if (electricValue >= 0 && electricValue < BATTERY_LOW_PERCENT) {
                    resId = R.drawable.camera_battery_3;
                } else if (electricValue >= BATTERY_LOW_PERCENT && electricValue < BATTERY_MEDIUM_PERCENT) {
                    resId = R.drawable.camera_battery_2;
                } else {
                    resId = R.drawable.camera_battery_1;
                }
                mView.showElectricView(R.string.ipc_electric_percentage, value, resId);
            }
        } else {
            mView.visiblityElectricView(false);
        }
    }

    public int getElectricMode() {
        return mModel.getElectricModelValue();
    }


    /**
     * In portrait a tap on the video does nothing. In landscape it flips the toolbar to the
     * opposite of its current visibility.
     */
    public void videoViewClick() {
        if (!isPortrait) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
        }
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * The work is posted so that isPortrait and the view change happen on the handler's thread, in
     * order with other messages. Landscape schedules the toolbar hide 3000 ms later, and portrait
     * cancels any pending hide so the toolbar is not hidden after rotating back.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                if (!isPortrait) {
                    mView.landscapeScreen();
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
                } else {
                    mView.protraitScreen();
                    mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
                }
            }
        });

    }

    /**
     * Message 2047 goes to this presenter's own handler, where handleMessage turns it into
     * requestWifiSignal. The request therefore runs on the handler's thread.
     */
    public void displayWifi() {
        mHandler.sendEmptyMessage(2047);
    }

    /**
     * If the model reports recordings for the chosen day, playback restarts at that date right
     * away. Otherwise playback stops and the model is asked for that day's recording times.
     * Separately, message 2045 starts playback with the date string carried in msg.obj.
     */
    public void chooseCalenderData(int year, int month, int day) {
        mView.showLoading();
        String date = CalendarManager.getDayString(year, month, day);
        if (mModel.checkPlaybackDay(date)) {
            mModel.stopPlayback();
            mModel.startPlayback(date);
        } else {
            mModel.stopPlayback();
            mModel.getRecPlaybackDayTimes(date);
        }
    }


    /**
     * The order matters. The exit flag is set before disconnecting, the model is destroyed next,
     * and then removeCallbacksAndMessages(null) drops every pending message and runnable,
     * including the record tick and the toolbar hide.
     */
    @Override
    public void onDestroy() {
        mModel.setExitFlag();
        disconnectP2P();
        ((BaseModel) mModel).onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Results that arrive while the view is not in front are dropped, so the preview never starts
     * in the background. An arg1 of 0 starts the preview; any other value shows the connection
     * failure and logs obj.
     */
    private void connectP2PCallback(Message msg) {
        if (!mView.isFront()) {
            return;
        }
        if (msg.arg1 == 0) {
            startPreview();
        } else {
            mView.startErrorVideoLoading(R.string.ipc_errmsg_stream_connectfail);
            L.d(TAG, TAG + msg.obj);
        }
    }

    /**
     * An arg1 of 0 binds the view's surface, updates the mute button, queues the Wi-Fi request and
     * hides the loader. Any other value shows the stream failure and ends an active talk session.
     */
    private void startPreviewCallback(Message msg) {
        if (msg.arg1 == 0) {
            mModel.onChangeSurface(mView.getSurface());
            int muteValue = mModel.getMuteValue();
            mView.setBtMuteStatus(muteValue);
            displayWifi();
            getIFrameCallback();
        } else {
            L.d(TAG, TAG + msg.obj);
            mView.startErrorVideoLoading(R.string.ipc_status_stream_failed);
            if (mModel.isTalking()) {
                mModel.stopTalk();
            }
        }
    }

    public boolean isConnect() {
        return mModel.isConnect();
    }

    public void getIFrameCallback() {

        // Hiding the loader is posted, so it runs after the message currently being handled.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.stopVideoLoading();
            }
        });

    }

    public void onChangeSurface() {
        // Posted so that the view's surface is read when the runnable runs rather than at call
        // time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mModel.onChangeSurface(mView.getSurface());
            }
        });
    }


    /**
     * Toggles between UNMUTE and MUTE; any other current value leaves the mute state unchanged.
     */
    public void muteClick() {
        int muteValue = mModel.getMuteValue();
        if (muteValue == TOCOCameraPanelActivity.UNMUTE) {
            mModel.enableMute(TOCOCameraPanelActivity.MUTE);
        } else if (muteValue == TOCOCameraPanelActivity.MUTE) {
            mModel.enableMute(TOCOCameraPanelActivity.UNMUTE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message hides the loader before dispatch, record ticks included. Codes with no
        // case, such as 2050, do nothing beyond reaching super.handleMessage.
        mView.hideLoading();
        switch (msg.what) {
            case 2033:
                connectP2PCallback(msg);
                break;
            case 999:
                disconnectP2PCallback(msg);
                break;
            case 1001:
                displayElectricView();
                startPreviewCallback(msg);
                break;
            case 998:
                stopPreviewCallback(msg);
                break;

            case 2047:
                mModel.requestWifiSignal();
                break;

            case 2000:
                updateWifiSignalCallback(msg);
                break;
            // In playback mode (playMode 1) the timer ruler is hidden. The record view starts
            // refreshing, and the first one-second tick is scheduled.
            case 2019:
                mView.hideLoading();
                if (mModel.playMode() == 1) {
                    mView.visiblityTimerRuler(false);
                }
                mView.startRecordRefresh();
                mHandler.sendEmptyMessageDelayed(2025, MESSAGE_DELAY_SHORT);
                break;
            // Shows a failure toast, restores the ruler in playback mode, stops the record refresh
            // and cancels any pending tick.
            case 2018:
                mView.hideLoading();
                mView.showToast(R.string.fail);
                if (mModel.playMode() == 1) {
                    mView.visiblityTimerRuler(true);
                }
                mView.stopRecordRefresh();
                mHandler.removeMessages(2025);
                break;

            // Stops the model's record time, shows the saved toast, restores the ruler in playback
            // mode and cancels the pending tick.
            case 2020:
                mView.hideLoading();
                mModel.stopRecordTime();
                mView.showToast(R.string.pps_video_saved);
                mView.stopRecordRefresh();
                if (mModel.playMode() == 1) {
                    mView.visiblityTimerRuler(true);
                }
                mHandler.removeMessages(2025);
                break;

            // Each tick increments the model's count, displays the current time and reschedules
            // itself 1000 ms later. It keeps running until 2018, 2020 or onDestroy removes it.
            case 2025:
                mModel.addRecordTimeCount();
                mView.updateRecordTime(mModel.getCurrentRecordTime());
                mHandler.sendEmptyMessageDelayed(2025, MESSAGE_DELAY_SHORT);
                break;

            case 2045:
                mView.hideLoading();
                handleMsgDateByDataSucc(msg);
                break;

            case 2050:
                break;

            case 2024:
                muteCallback(msg);
                break;

            // Posted by onConfigurationChanged 3000 ms after a switch to landscape.
            case MSG_HIDE_SCREEN_OPERATE:
                mView.screenToolBarShow(false);
                break;
        }
        return super.handleMessage(msg);
    }

    private void muteCallback(Message msg) {
        // An arg1 of 0 means obj holds the new mute state as an int; any other value only shows a
        // failure toast.
        if (msg.arg1 == 0) {
            int status = (int) msg.obj;
            mView.setBtMuteStatus(status);
        } else {
            mView.showToast(R.string.fail);
        }
    }

    private void stopPreviewCallback(Message msg) {
        // Only a non-zero arg1 acts here: it ends any talk and drops just the P2P link. A zero
        // arg1 does nothing.
        if (msg.arg1 != 0) {
            L.d(TAG, TAG + msg.obj);
            if (mModel.isTalking()) {
                mModel.stopTalk();
            }
            disconnectOnlyP2P();
        }
    }

    private void disconnectP2PCallback(Message msg) {
        // Shows the connection-failed state for every 999 message, whatever its arg1.
        mView.startErrorVideoLoading(R.string.ipc_errmsg_stream_connectfail);
        L.d(TAG, TAG + msg.obj);
    }

    public void recPlayOverCallback() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only in live mode (playMode 0) does this callback show the stream failure.
                if (mModel.playMode() == 0) {
                    mView.startErrorVideoLoading(R.string.ipc_status_stream_failed);
                }
            }
        });
    }

    private void handleMsgDateByDataSucc(Message msg) {
        String date = (String) msg.obj;
        mModel.startPlayback(date);
    }

    private void updateWifiSignalCallback(Message msg) {
        // Ignored outside playMode 0. Otherwise obj must be a Result, and its inner object is
        // shown through String.valueOf.
        if (mModel.playMode() != 0) return;
        Result result = (Result) msg.obj;
        mView.updateWifiSignal(String.valueOf(result.getObj()));
    }

    public void setConnectState(boolean b) {
        mModel.setConnectState(b);
    }

    public void setVideoScale(int videowidth, int videoHeight) {
        mModel.setVideoScale(videowidth, videoHeight);
    }

    public void onPause() {
        // Status is saved first. Then, only when live, talk and recording are stopped before the
        // preview is stopped and the data cleared, so nothing keeps streaming while paused.
        mModel.onSaveStatus();
        if (mModel.isLive()) {
            if (mModel.isTalking()) {
                mModel.stopTalk();
            }
            if (mModel.isRecording()) {
                mModel.stopRecord();
            }
            mModel.stopPreview();
            mModel.onClearData();
        }
    }

    public void onResume() {
        // An existing connection is reused by simply restarting the preview; without one, the full
        // connectP2P path runs.
        if (mModel.isConnect()) {
            mView.startVideoLoading(R.string.ipc_status_stream);
            mModel.startPreview();
        } else {
            connectP2P();
        }
    }

    public void onRestart() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void refresh() {
        // Uses the same branching as onResume, with the connect path written out inline.
        if (mModel.isConnect()) {
            mView.startVideoLoading(R.string.ipc_status_stream);
            mModel.startPreview();
        } else {
            mView.startVideoLoading(R.string.ipc_errmsg_stream_connect);
            mModel.connect();
        }
    }
}
