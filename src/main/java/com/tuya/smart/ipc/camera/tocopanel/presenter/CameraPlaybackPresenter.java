/*
 * Drives the recording playback screen. The constructor reads the device id from the launching
 * intent, builds a model that is handed the shared mHandler, and at once asks for the month-days
 * cache. Replies arrive as Messages in handleMessage, which routes each what-code to a private
 * handler that updates the view's loading or error text, calendar, time list or mute button. The
 * isDefaultQueryMonth flag is set by onResume and cleared by onPause or by the next month reply;
 * while it is set, that reply does not refresh the calendar or the list. Orientation and surface
 * changes are posted to mHandler, and in landscape a delayed message hides the toolbar after 3000
 * ms.
 */
package com.tuya.smart.ipc.camera.tocopanel.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.cmera.uiview.calendar.CalendarManager;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;
import com.tuya.smart.ipc.camera.tocopanel.model.CameraPlaybackModel;
import com.tuya.smart.ipc.camera.tocopanel.model.ICameraPlaybackModel;
import com.tuya.smart.ipc.camera.tocopanel.view.ICameraPlaybackView;

import java.util.List;
import java.util.Map;

public class CameraPlaybackPresenter extends BasePresenter {
    /**
     * Read by videoViewClick to allow toolbar toggling only in landscape; it changes only inside
     * the runnable posted by onConfigurationChanged, so it lags a new configuration until that
     * runnable runs.
     */
    boolean isPortrait = true;
    private ICameraPlaybackModel mModel;
    private ICameraPlaybackView mView;
    /**
     * True from onResume until the first month reply or onPause; while true, a month success or
     * failure only clears the flag and skips the calendar or list refresh.
     */
    private boolean isDefaultQueryMonth;

    /**
     * Sent with a delay on entering landscape and removed on entering portrait, so a pending hide
     * never fires after the screen turns back to portrait.
     */
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;
    private static final int MESSAGE_DELAY_SHORT = 1000;
    private static final int MESSAGE_DELAY_LONG = 3000;


    protected String mDevid;

    public CameraPlaybackPresenter(Context context, Intent intent, ICameraPlaybackView view) {
        super(context);
        mView = view;
        // Without the extra, getStringExtra returns null, and that null is what reaches the model
        // and getDevId.
        mDevid = intent.getStringExtra("extra_camera_uuid");
        // The model gets mHandler, which is how its results reach handleMessage on the handler's
        // thread.
        mModel = new CameraPlaybackModel(context, mHandler, mDevid);
        // Runs from the constructor, so the view must already accept startVideoLoading while the
        // presenter is being built.
        getPlaybackMonth();
    }

    public void setCurrentDate(String time) {
        mModel.setCurrentDate(time);
    }

    public void getPlaybackMonth() {
        mView.startVideoLoading(R.string.ipc_riqi);
        mModel.getRecPlaybackMonthDaysCache();
    }

    /**
     * In portrait a tap does nothing; in landscape it flips the toolbar to the opposite of its
     * current visibility.
     */
    public void videoViewClick() {
        if (!isPortrait)
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public String getProductId() {
        return mModel.getProductId();
    }

    public String getDevId() {
        return mDevid;
    }

    /**
     * A pick that gives the same day string as the model's current time changes nothing; a
     * different day is stored, its recordings are requested and the view shows that day, so
     * re-tapping a day never re-queries.
     */
    public void chooseCalenderData(int year, int month, int day) {
        String dayTime = CalendarManager.getDayString(year, month, day);
        if (!dayTime.equals(mModel.getCurrentTime())) {
            mModel.setCurrentDate(dayTime);
            mModel.getCurrentDaysTime();
            mView.setCurrentDay(dayTime);
        }
    }

    public void calendManagerShow() {
        Map<String, List<String>> mapDate = mModel.getDataDaysMap();
        // A null or empty map means no month data is cached yet, so it is requested again instead
        // of opening an empty calendar.
        if (null == mapDate || mapDate.size() == 0) {
            mModel.getRecPlaybackMonthDaysCache();
        } else
            mView.updateCalender(mapDate);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, handled here or not, also goes to super.handleMessage after the switch.
        switch (msg.what) {
            case MSG_HIDE_SCREEN_OPERATE:
                mView.screenToolBarShow(false);
                break;

            case 1000:
                connectCallback(msg);
                break;
            case 2024:
                muteCallback(msg);
                break;

            case 2048:
                handleMsgPlaybackStartSucs(msg);
                break;
            case 2049:
                handleMsgPlaybackStartFail();
                break;

            case 2055:
                handleMsgPlaybackOver();
                break;

            case 2054:
                handleMsgPlaybackIframe();
                break;

            case 2056:
                handleMsgDateByMonthSuc();
                break;
            case 2057:
                handleMsgDateByMonthFail();
                break;

            case 2045:
                handleMsgDateByDataSuc(msg);
                break;
            case 2046:
                handleMsgDateByDataFail(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void connectCallback(Message msg) {
        // Connection results are ignored while the view is not in front.
        if (!mView.isFront()) {
            return;
        }
        // arg1 0 counts as success and reloads the month days; any other value shows the
        // connect-failure error.
        if (msg.arg1 == 0) {
            getPlaybackMonth();
        } else {
            mView.startErrorVideoLoading(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    private void handleMsgDateByMonthFail() {
        // The no-records error is shown even when the flag is set; only the list refresh is
        // skipped then.
        mView.startErrorVideoLoading(R.string.ipc_playback_no_records_today);
        if (isDefaultQueryMonth) {
            isDefaultQueryMonth = false;
        } else {
            mView.updatePlaybackTimeList();
        }

    }

    private void handleMsgDateByMonthSuc() {
        if (isDefaultQueryMonth) {
            isDefaultQueryMonth = false;
        } else {
            // The calendar is filled from the model's map only when this reply was not the first
            // one after a resume.
            mView.updateCalender(mModel.getDataDaysMap());
        }
    }

    private void handleMsgDateByDataFail(Message msg) {
        mView.startErrorVideoLoading(R.string.ipc_playback_no_records_today);
        mView.updatePlaybackTimeList();
    }

    private void handleMsgPlaybackIframe() {
        mView.stopVideoLoading();
    }

    private void handleMsgPlaybackOver() {
        mView.startErrorVideoLoading(R.string.ipc_video_end);
    }

    private void handleMsgPlaybackStartSucs(Message msg) {
        onChangeSurface();
        int muteStatus = mModel.getMuteValue();
        mView.setBtMuteStatus(muteStatus);
    }

    private void handleMsgPlaybackStartFail() {
        mView.startErrorVideoLoading(R.string.ipc_status_stream_failed);
    }

    private void handleMsgRequestDay() {
        mModel.getCurrentDaysTime();
    }

    /**
     * After day data arrives, any running playback is stopped and the list is refreshed, so the
     * user picks a piece to play.
     */
    private void handleMsgDateByDataSuc(Message msg) {
        mView.startErrorVideoLoading(R.string.ipc_status_stream);
        mModel.stopPlayback();
        mView.updatePlaybackTimeList();
    }

    public List<RecTimePiecesBean> getPlaybackDataDayCache() {
        return mModel.getPlaybackDataDayCache();
    }

    public void startPlayback(RecTimePiecesBean obj) {
        mView.startVideoLoading(R.string.ipc_status_stream);
        // When not connected, the error replaces the loading text and the model is never asked to
        // play.
        if (!mModel.isConnect()) {
            mView.startErrorVideoLoading(R.string.ipc_status_stream_failed);
        } else {
            // obj must be non-null, because both branches read obj.getFile().
            int state = mModel.getCurrentState();
            // a playback is already running: stop it before starting the new one
            if (state == 1) {
                mModel.stopPlayback();
                mModel.startPlayback(obj.getFile());
            } else {
                mModel.startPlayback(obj.getFile());
            }
        }
    }

    private void muteCallback(Message msg) {
        if (msg.arg1 == 0) {
            // On success obj must hold an Integer; a null obj would throw when it is unboxed.
            int muteStatus = (Integer) msg.obj;
            mView.setBtMuteStatus(muteStatus);
        } else {
            mView.showToast(R.string.fail);
        }
    }

    /**
     * Toggles between MUTE and UNMUTE; any other stored value sends no request at all.
     */
    public void muteClick() {
        int muteStatus = mModel.getMuteValue();
        if (muteStatus == TOCOCameraPanelActivity.UNMUTE) {
            mModel.enableMute(TOCOCameraPanelActivity.MUTE);
        } else if (muteStatus == TOCOCameraPanelActivity.MUTE) {
            mModel.enableMute(TOCOCameraPanelActivity.UNMUTE);
        }
    }

    public void onChangeSurface() {
        // Posting delays the surface swap until the current message finishes;
        // handleMsgPlaybackStartSucs relies on this.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mModel.onChangeSurface(mView.getSurface());
            }
        });
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: a landscape configuration sets isPortrait false, switches the view, and
                // hides the toolbar 3000 ms later unless portrait returns first.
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

    public void onPause() {
        // Clearing the flag here lets a month reply that arrives after a pause refresh the UI
        // normally.
        isDefaultQueryMonth = false;
        mModel.stopPlayback();
    }

    public void onResume() {
        // Marks the next month reply as the default query so it does not redraw the calendar.
        isDefaultQueryMonth = true;
        if (mModel.isConnect()) {//判断是否保持了
            // A cached list is shown directly; with no cache the current day's pieces are
            // requested instead.
            if (null != mModel.getPlaybackDataDayCache()) {
                mView.updatePlaybackTimeList();
            } else {
                handleMsgRequestDay();
            }
        } else
            mModel.connect();

    }

    @Override
    public void onDestroy() {
        // The model is torn down before the base presenter.
        mModel.onDestroy();
        super.onDestroy();
    }
}
