/*
 * Shows cloud-stored camera video: a row of day labels, the chosen day's time ranges, a status
 * line and four control buttons. CameraCloudPresenter does all the work and is created with the
 * camera id from the "extra_camera_uuid" intent extra. It calls back through the ICameraCloudView
 * methods to fill the lists and update the text, while button clicks and lifecycle calls are
 * passed on to it. The buttons start disabled and stay so until the presenter enables them.
 */
package com.tuya.smart.ipc.cloud.panel.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.cloud.panel.R;
import com.tuya.smart.ipc.cloud.panel.presenter.CameraCloudPresenter;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera's cloud-storage playback: the days with recordings, the chosen day's recordings, and the video with
 * pause, mute, snapshot and record.
 */
public class CameraCloudActivity extends FragmentActivity implements ICameraCloudView, View.OnClickListener {

    private CameraCloudPresenter mPresenter;
    private TextView mStatus;
    private TextView mNoData;
    private TextView mTime;
    private TextView mRecording;
    private View mCloudData;
    private LinearLayout mDays;
    private LinearLayout mRanges;
    private Button mPause;
    private Button mMute;
    private Button mSnapshot;
    private Button mRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_activity_camera_cloud);
        mStatus = findViewById(R.id.tv_cloud_status);
        mNoData = findViewById(R.id.tv_cloud_no_data);
        mTime = findViewById(R.id.tv_cloud_time);
        mRecording = findViewById(R.id.tv_cloud_recording);
        mCloudData = findViewById(R.id.ll_cloud_data);
        mDays = findViewById(R.id.ll_cloud_days);
        mRanges = findViewById(R.id.ll_cloud_ranges);
        mPause = findViewById(R.id.btn_cloud_pause);
        mMute = findViewById(R.id.btn_cloud_mute);
        mSnapshot = findViewById(R.id.btn_cloud_snapshot);
        mRecord = findViewById(R.id.btn_cloud_record);
        mPause.setOnClickListener(this);
        mMute.setOnClickListener(this);
        mSnapshot.setOnClickListener(this);
        mRecord.setOnClickListener(this);
        // Runs before the presenter exists, so no click can reach it before it is created.
        allControllerBtnEnableState(false);
        mPresenter = new CameraCloudPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        mPresenter.setTimeRangeBeanStartTime(-1);
        mPresenter.generateMonitor(findViewById(R.id.cloud_video_view));
    }

    @Override
    public void onClick(View v) {
        if (v == mPause) {
            mPresenter.pauseOrResumeVideo();
        } else if (v == mMute) {
            mPresenter.setMuteValue();
        } else if (v == mSnapshot) {
            mPresenter.snapshotClick();
        } else if (v == mRecord) {
            mPresenter.handleRecordClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity's own onPause.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The presenter handles back before the activity finishes.
        mPresenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy, while the views still exist.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private static String format(String pattern, long millis) {
        // Makes a new formatter per call, in the device's default time zone; Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    @Override
    public void updateDayListView() {
        // The row is rebuilt from scratch on each update, so old listeners go away with their
        // views.
        mDays.removeAllViews();
        for (final CloudDayBean day : mPresenter.getCloudDays()) {
            TextView item = new TextView(this);
            // The day start is in seconds and is scaled to milliseconds: 86400 becomes 86400000
            // before it is printed as month-day.
            item.setText(format("MM-dd", day.getCurrentStartDayTime() * 1000));
            item.setPadding(0, 0, 24, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Day taps are ignored while the presenter reports a recording action.
                    if (!mPresenter.checkRecordingAction()) {
                        mPresenter.getCloudTimes(day);
                    }
                }
            });
            mDays.addView(item);
        }
    }

    @Override
    public void dayListViewFirstAutoClick() {
        if (mDays.getChildCount() > 0) {
            // performClick runs the same listener, recording check included; an empty row does
            // nothing.
            mDays.getChildAt(0).performClick();
        }
    }

    @Override
    public void showCloudDataView() {
        mNoData.setVisibility(View.GONE);
        mCloudData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoCloudDataView() {
        mCloudData.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        // The status line is cleared so that no old loading or error text stays beside the no-data
        // notice.
        mStatus.setText("");
    }

    @Override
    public void showVideoLoading(int state, int str) {
        // State 2 blanks the status line; any other state shows the str resource.
        mStatus.setText(state == 2 ? "" : getString(str));
    }

    @Override
    public void allControllerBtnEnableState(boolean enable) {
        mPause.setEnabled(enable);
        // Mute and snapshot go through otherControllerBtnEableState, which the presenter can also
        // call alone to toggle just those two.
        otherControllerBtnEableState(enable);
        mRecord.setEnabled(enable);
    }

    @Override
    public void otherControllerBtnEableState(boolean enable) {
        mMute.setEnabled(enable);
        mSnapshot.setEnabled(enable);
    }

    @Override
    public void updateTimeRangeListView(List<TimeRangeBean> ranges) {
        mRanges.removeAllViews();
        for (final TimeRangeBean range : ranges) {
            TextView item = new TextView(this);
            // Start and end are seconds, scaled with a long multiply and shown as "HH:mm:ss -
            // HH:mm:ss".
            item.setText(format("HH:mm:ss", range.getStartTime() * 1000L) + " - " + format("HH:mm:ss", range.getEndTime() * 1000L));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mPresenter.checkRecordingAction()) {
                        mPresenter.playByTimeRangeData(range);
                    }
                }
            });
            mRanges.addView(item);
        }
    }

    @Override
    public void showTimeRangNull() {
        mRanges.removeAllViews();
        mStatus.setText(R.string.ipc_cloudstorage_no_data);
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> pieces, long currentTimeInMillis) {
        // The pieces are not drawn; only the current time is shown.
        updateTimerRulerCurrentTime(currentTimeInMillis);
    }

    @Override
    public void updateTimerRulerCurrentTime(long currentTimeInMillis) {
        mTime.setText(format("HH:mm:ss", currentTimeInMillis));
    }

    @Override
    public void videoOnPause() {
        mPause.setText(R.string.ipc_cloud_play);
    }

    @Override
    public void videoOnResume() {
        mPause.setText(R.string.ipc_cloud_pause);
    }

    @Override
    public void errorCameraCloudLiveUI(int str) {
        mStatus.setText(str);
        // An error also switches the pause button to its play label.
        videoOnPause();
    }

    @Override
    public void startRecordRefresh() {
        mRecording.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRecordRefresh() {
        mRecording.setVisibility(View.GONE);
    }

    @Override
    public void showToast(int str, int duration) {
        // duration goes to Toast unchanged.
        Toast.makeText(this, str, duration).show();
    }

    @Override
    public void showPhoto(String path, String tips) {
        // Only the tips text is shown, as a short toast.
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void muteView(int mute) {
        // 1 shows the ipc_cloud_mute label; any other value shows ipc_cloud_unmute.
        mMute.setText(mute == 1 ? R.string.ipc_cloud_mute : R.string.ipc_cloud_unmute);
    }
}
