/*
 * Drives the doorbell camera's playback screen: it picks a day from a calendar, loads that day's
 * recorded segments and switches between portrait and full-screen layouts. The model is built with
 * this presenter's handler and reports back through handleMessage with codes such as 2045 or 2046
 * for a day query and 2035 for days that have data. CalendarManager callbacks feed day and month
 * choices into model queries. A cache of days with data per month avoids re-querying months that
 * are already known. A delayed handler message hides the full-screen toolbar after 3000 ms, and
 * onDestroy clears it along with any other pending work.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.cmera.uiview.calendar.Calendar;
import com.tuya.smart.cmera.uiview.calendar.CalendarManager;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellCameraPlaybackModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPlaybackModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;

import java.util.List;
import java.util.Map;

public class DoorBellCameraPlaybackPresenter extends BasePresenter {

    private static final int MESSAGE_DELAY_LONG = 3000;
    private static final String TAG = "DoorBellCameraPlaybackPresenter";
    /**
     * Handler code used only inside this presenter to auto-hide the full-screen toolbar.
     */
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;
    private IDoorBellCameraPlaybackView mView;
    private IDoorBellCameraPlaybackModel mModel;
    private Context mContext;
    private CalendarManager calendarManager;
    /**
     * True while the configuration is landscape. onConfigurationChanged sets it, and isPortrait
     * and videoViewClick read it.
     */
    private boolean mIsAllScreen = false;

    public DoorBellCameraPlaybackPresenter(Context context, String devId, IDoorBellCameraPlaybackView view) {
        super(context);
        mView = view;
        mModel = new DoorBellCameraPlaybackModel(context, mHandler, devId);
        mContext = context;
        calendarManager = new CalendarManager(context);
        // Both listener fields are set by their initializers before this constructor body runs, so
        // they are non-null when registered.
        calendarManager.setOnChooseListener(mOnChooseListener);
        calendarManager.setOnCalenderShiftListener(mOnCalenderOperateListener);
    }

    public void generateMonitor(Object view) {
        mModel.generateCameraView(view);
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    private Calendar.OnChooseListener mOnChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean isOverDue, int startIndex, int calendarDays) {
            L.d(TAG, "onSingleChoosee year:" + year + " month" + month + " day " + day + " overdue " + isOverDue);
            // Days the calendar flags as overdue are ignored, and neither the selection nor the
            // query changes.
            if (!isOverDue) {
                calendarManager.setCurrentSelectedDay(year, month, day);
                mView.updateDayText(calendarManager.getChooseDayString2());
                chooseCalenderData(year, month, day);
            }

        }
    };

    public void chooseCalenderData(int year, int month, int day) {
        mModel.backDataInquiryByDay(year, month, day);
    }

    public boolean isPortrait() {
        return !mIsAllScreen;
    }

    public void mute() {
        mModel.mute();
    }

    public void onResume() {
        mModel.onResume();
        mModel.resumePlayback();
    }

    public void onPause() {
        // Muting only when not already muted avoids toggling the sound back on. The model then
        // pauses and stops playback in that order.
        if (!mModel.isMuting()) {
            mModel.mute();
        }
        mModel.onPause();
        mModel.pausePlayback();
    }

    public void videoViewClick() {
        if (mIsAllScreen) {
            // Each tap toggles the toolbar and restarts the 3000 ms hide timer. Removing the
            // pending message first keeps an older timer from hiding the bar early.
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
            mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
        }
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        // Posting to the handler runs the layout switch after messages already queued. The toolbar
        // hide timer only starts in landscape and is cancelled in portrait.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                mIsAllScreen = !isPortrait;
                if (mIsAllScreen) {
                    mView.fullScreen();
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
                } else {
                    mView.portraitScreen();
                    mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
                }

            }
        });
    }

    private CalendarManager.OnCalenderOperateListener mOnCalenderOperateListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void onPreMonthClick(int year, int month) {
            // Month navigation marks the calendar as querying before data for the new month is
            // looked up or fetched.
            calendarManager.setQuery(true);
            queryCalendData(year, month);
        }

        @Override
        public void onNextMonthClick(int year, int month) {
            calendarManager.setQuery(true);
            queryCalendData(year, month);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void onTodayClick() {
            // Jumping to today selects the current day, updates the label and queries that day's
            // recordings, the same path a chosen day takes.
            calendarManager.setCurrentSelectedDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
            mView.updateDayText(calendarManager.getChooseDayString2());
            chooseCalenderData(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
        }
    };

    /**
     * Builds the cache key from the year and a two-digit month: month 7 gives the year followed by
     * 07, and month 11 gives the year followed by 11. The model is asked to fetch when the whole
     * cache is empty or when that month has no entry or an empty list. Otherwise the cached days
     * go straight to the calendar.
     */
    private void queryCalendData(int year, int month) {
        Map dataDaysMapCache = mModel.getDataDaysMapCache();
        String key = String.valueOf(year);
        if (month < 10) {
            key = key + "0" + String.valueOf(month);
        } else {
            key = key + String.valueOf(month);
        }
        if (dataDaysMapCache == null || dataDaysMapCache.size() == 0) {
            mModel.getDataDaysMap(year, month);
        } else {
            List monthDays = (List) dataDaysMapCache.get(key);
            if (monthDays == null || monthDays.size() == 0) {
                mModel.getDataDaysMap(year, month);
            } else {
                calendarManager.addUsableDays(dataDaysMapCache);
            }
        }
    }

    public void calendManagerShow() {
        Map dataDaysMapCache = mModel.getDataDaysMapCache();
        // Only an empty or null cache triggers a fetch for the current month. Any cached data is
        // shown without checking which months it covers.
        if (dataDaysMapCache == null || dataDaysMapCache.size() == 0) {
            mModel.getDataDaysMap(calendarManager.getCurYear(), calendarManager.getCurMonth());
        } else {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(dataDaysMapCache);
        }
    }

    public String getCurrentDayString() {
        return calendarManager.getTodayString2();
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public void checkDeviceStorage() {
        // Each branch calls stateSDCard again. Value 1 starts loading and queries today's
        // recordings. Value 2 shows a failure text plus the format dialog, and values 4 and 5 show
        // only a status text. Any other value leaves the UI unchanged.
        if (1 == mModel.stateSDCard()) {
            mView.startVideoLoading(0, R.string.ipc_status_stream);
            mModel.backDataInquiryByDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
        } else if (2 == mModel.stateSDCard()) {
            mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_errmsg_record_play_failed), false);
            mView.showFormatSDCardDialog();
        } else if (4 == mModel.stateSDCard()) {
            mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_status_sdcard_format), false);
        } else if (5 == mModel.stateSDCard()) {
            mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_status_nosdcard), false);
        }
    }

    public void formatSDcard() {
        mModel.formatSDCard();
    }

    public void startPlayback(TimePieceBean timePieceBean) {
        mView.startVideoLoading(0, R.string.ipc_status_stream);
        // Setting the play time to the segment's start makes playback begin at the start of the
        // chosen piece.
        timePieceBean.setPlayTime(timePieceBean.getStartTime());
        mModel.startPlayback(timePieceBean);
    }

    private void backDataByDayCallbackSucc(Message msg) {
        // The result is read from the model's per-day cache using the model's current day key, not
        // from the message.
        List<TimePieceBean> result = mModel.getPlaybackDataDayCache(mModel.getDayKey());
        mView.updatePlaybackTimeList(result);
        mView.showPlaybackUI();
    }

    private void backDataByDayCallbackFail(Message msg) {
        mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_playback_no_records_today), false);
    }

    private void muteCallback(Message message) {
        int muteState = 1;
        // Mute state 2 is shown only when arg1 is 0 and obj is 1. For example, arg1 0 with obj 0
        // gives 1, and any nonzero arg1 gives 1. obj is cast to int and must be a non-null
        // Integer.
        if (message.arg1 == 0 && ((int) message.obj) == 1) {
            muteState = 2;
        } else {
            muteState = 1;
        }
        mView.setBtMuteStatus(muteState);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
        // Clearing every callback and message removes a pending toolbar hide or a posted
        // configuration change, so neither runs against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 2035 reports that the model has refreshed its cache of days with data. The calendar
            // leaves querying mode and shows those days.
            case 2025:
                handleVideoPlayBack();
                break;
            case 2024:
                muteCallback(msg);
                break;
            case MSG_HIDE_SCREEN_OPERATE:
                mView.screenToolBarShow(false);
                break;
            case 2035:
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(mModel.getDataDaysMapCache());
                break;
            case 2045:
                backDataByDayCallbackSucc(msg);
                break;
            case 2046:
                backDataByDayCallbackFail(msg);
                break;
            case 2040:
                mView.showPlaybackOver();
                break;
            // 2052 and 2080 both switch the video area to the no-data loading state.
            case 2052:
            case 2080:
                mView.startVideoLoading(1, R.string.no_data);
                break;
            default:
                break;
        }
        // Every message is also passed to the base presenter after this switch, including the
        // codes handled above.
        return super.handleMessage(msg);
    }

    private void handleVideoPlayBack() {
        // Once playback starts, the model is asked for the current mute value, which answers
        // through the 2024 mute callback.
        mView.showPlaybackStart();
        mModel.getMuteValue();
    }
}
