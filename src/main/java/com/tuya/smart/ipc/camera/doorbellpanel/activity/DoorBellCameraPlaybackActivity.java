/*
 * Runs the doorbell's SD-card playback screen as the passive view of its presenter. Taps on the
 * mute button, the day label and each recording row go to the presenter. The presenter then calls
 * back through the view interface to set the status text, the day, the recording list, the tool
 * area and the mute label. The presenter is built in onCreate with the camera id from the intent
 * extra and this activity as its view, and every lifecycle and configuration callback is passed on
 * to it.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.DoorBellCameraPlaybackPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;
import com.tuya.smart.utils.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The doorbell's SD-card playback: the chosen day's recordings; a click plays one. The day opens the calendar.
 */
public class DoorBellCameraPlaybackActivity extends FragmentActivity implements IDoorBellCameraPlaybackView {

    /**
     * Created once in onCreate; each click listener and lifecycle callback goes through it, and
     * onDestroy ends it.
     */
    private DoorBellCameraPlaybackPresenter mPresenter;
    /**
     * One status line shared by loading, no-data, end-of-playback and start messages; the latest
     * call wins and an empty string clears it.
     */
    private TextView mStatus;
    private TextView mDay;
    /**
     * Its visibility is also the answer to isScreenOperatorVisible.
     */
    private View mTool;
    /**
     * Holds one clickable row per recording piece; it is hidden in full screen and when there is
     * no playback.
     */
    private LinearLayout mPieces;
    private Button mMute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doorbell_activity_camera_playback);
        mStatus = findViewById(R.id.tv_doorbell_playback_status);
        mDay = findViewById(R.id.tv_doorbell_day);
        mTool = findViewById(R.id.ll_doorbell_playback_tool);
        mPieces = findViewById(R.id.ll_doorbell_pieces);
        mMute = findViewById(R.id.btn_doorbell_mute);
        // The views must be found before this line and before updateDayText, because the view
        // callbacks the presenter makes dereference these fields.
        mPresenter = new DoorBellCameraPlaybackPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        // Gives the presenter the video view to render into, ahead of the storage check at the end
        // of onCreate.
        mPresenter.generateMonitor(findViewById(R.id.doorbell_video_view));
        ((TextView) findViewById(R.id.tv_doorbell_playback_title)).setText(mPresenter.getDeviceName());
        mMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mute();
            }
        });
        mDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.calendManagerShow();
            }
        });
        // Sets the first day label; later day changes arrive through updateDayText.
        updateDayText(mPresenter.getCurrentDayString());
        // Runs last, so every field and listener is ready before the presenter reacts to the
        // card's state.
        mPresenter.checkDeviceStorage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity's own onPause, and in onDestroy it is torn down
        // before super.onDestroy.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void updateDayText(String day) {
        mDay.setText(day);
    }

    @Override
    public void screenToolBarShow(boolean show) {
        mTool.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isScreenOperatorVisible() {
        return mTool.getVisibility() == View.VISIBLE;
    }

    @Override
    public void fullScreen() {
        // Only the recording list is hidden; the tool area stays as it was, and portraitScreen
        // shows both again.
        mPieces.setVisibility(View.GONE);
    }

    @Override
    public void portraitScreen() {
        mTool.setVisibility(View.VISIBLE);
        mPieces.setVisibility(View.VISIBLE);
    }

    @Override
    public void startVideoLoading(int state, int str) {
        // str is a string resource id, resolved by setText(int).
        mStatus.setText(str);
    }

    @Override
    public void showNoplaybackUI(String text, boolean showAction) {
        mStatus.setText(text);
        // Hiding the list keeps rows from an earlier query off screen until showPlaybackUI shows
        // it again.
        mPieces.setVisibility(View.GONE);
    }

    @Override
    public void showFormatSDCardDialog() {
        DialogUtil.showConfirmDialog(this, getString(R.string.ipc_sdcard_format), getString(R.string.ipc_sdcard_format_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button formats the card; any other button does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            mPresenter.formatSDcard();
                        }
                    }
                });
    }

    @Override
    public void updatePlaybackTimeList(List<TimePieceBean> pieces) {
        // Clearing first makes each call replace the list instead of appending; an empty list
        // leaves the container empty but does not hide it.
        mPieces.removeAllViews();
        for (final TimePieceBean piece : pieces) {
            TextView item = new TextView(this);
            // Start time is in seconds, so it is scaled to milliseconds and formatted in the
            // device's time zone. For example, 3723 seconds in a UTC zone shows as 01:02:03.
            // Locale.US keeps the digits Western.
            item.setText(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(piece.getStartTime() * 1000L)));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // piece is final, so each row's listener plays its own piece.
                    mPresenter.startPlayback(piece);
                }
            });
            mPieces.addView(item);
        }
    }

    @Override
    public void showPlaybackUI() {
        mStatus.setText("");
        mPieces.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBtMuteStatus(int state) {
        // A state of 2 picks the sound_off string; any other value, 1 included, picks sound_on.
        mMute.setText(state == 2 ? R.string.ipc_doorbell_sound_off : R.string.ipc_doorbell_sound_on);
    }

    @Override
    public void showPlaybackOver() {
        // showPlaybackStart clears this end text again.
        mStatus.setText(R.string.ipc_video_end);
    }

    @Override
    public void showPlaybackStart() {
        mStatus.setText("");
    }
}
