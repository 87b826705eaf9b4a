/*
 * Hosts the TOCO camera's live view and wires two presenters to it. The panel presenter owns the
 * stream, loading state, mute, orientation, and battery and Wi-Fi readings. The board presenter
 * owns the control grid: it receives the grid's clicks, and updateUIStatus reloads its beans. The
 * activity is the view for both and the click listener for the video, mute and full-screen
 * buttons. Lifecycle, configuration changes and activity results are forwarded to the panel
 * presenter, and settings and playback are opened for a result so their outcome reaches it.
 */
package com.tuya.smart.ipc.camera.tocopanel.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.toco.TocoVideoView;
import com.tuya.smart.cmera.uiview.loading.CameraLoadingView;
import com.tuya.smart.cmera.uiview.loading.LoadingImageViewButton;
import com.tuya.smart.ipc.camera.tocopanel.PanelControlAdapter;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.decoration.PanelItemDecoration;
import com.tuya.smart.ipc.camera.tocopanel.presenter.CameraPanelPresenter;
import com.tuya.smart.ipc.camera.tocopanel.presenter.ControlBoardPresenter;
import com.tuya.smart.ipc.camera.tocopanel.view.ICameraPanelView;
import com.tuya.smart.ipc.camera.tocopanel.view.IControlBoardView;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;

import unnamed.ToastUtils;

/**
 * The TOCO camera's live view: the video with its loading state, mute, battery, Wi-Fi and record time, and the
 * grid of talk, record, snapshot and playback below it.
 */
public class TOCOCameraPanelActivity extends BaseCameraActivity implements ICameraPanelView, IControlBoardView, View.OnClickListener {

    /**
     * Values handed to setBtMuteStatus; any value other than UNMUTE selects the mute icon.
     */
    public static final int MUTE = 1;
    public static final int UNMUTE = 0;

    /**
     * Shared by the layout manager and the item decoration, so the spacing matches the two-column
     * grid.
     */
    private static final int PANEL_COLUMNS = 2;

    private CameraPanelPresenter mPresenter;
    private ControlBoardPresenter mControlBoardPresenter;
    private TocoVideoView mVideoView;
    private CameraLoadingView mLoadingView;
    private LoadingImageViewButton mIvMute;
    private View mElectricView;
    private ImageView mIvElectric;
    private TextView mTvElectric;
    private TextView mTvWifi;
    private TextView mTvRecordTime;
    private RecyclerView mPanelView;
    private PanelControlAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_toco_panel);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setMenu(R.menu.camera_toco_panel_menu, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // mDevId comes from the base activity; starting for a result lets onActivityResult
                // pass the settings outcome to the presenter.
                startActivityForResult(new Intent(TOCOCameraPanelActivity.this, CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", mDevId), CameraPanelPresenter.REQUEST_CAMERA_SETTING);
                return true;
            }
        });
        mPresenter = new CameraPanelPresenter(this, getIntent(), this);
        // The board presenter receives this activity three times; mDevId is the inherited device
        // id.
        mControlBoardPresenter = new ControlBoardPresenter(this, this, this, mDevId);
        setTitle(mPresenter.getDeviceName());
        initView();
        // Must follow initView: updateUIStatus uses mAdapter, which is null until then.
        updateUIStatus();
    }

    private void initView() {
        mVideoView = findViewById(R.id.toco_video_view);
        mVideoView.setOnClickListener(this);
        mLoadingView = findViewById(R.id.lv_video_loading);
        mLoadingView.setRefrechListener(new CameraLoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
                // A refresh from the loading view's error state goes to the panel presenter.
                mPresenter.refresh();
            }
        });
        mIvMute = findViewById(R.id.iv_toco_mute);
        // Starts on the icon, not the spinner; onClick switches to the spinner until
        // setBtMuteStatus brings the icon back.
        mIvMute.showImageView();
        mIvMute.setOnClickListener(this);
        findViewById(R.id.iv_toco_full_screen).setOnClickListener(this);
        mElectricView = findViewById(R.id.ll_toco_electric);
        mIvElectric = findViewById(R.id.iv_toco_electric);
        mTvElectric = findViewById(R.id.tv_toco_electric);
        mTvWifi = findViewById(R.id.tv_toco_wifi);
        mTvRecordTime = findViewById(R.id.tv_toco_record_time);
        mPanelView = findViewById(R.id.rv_toco_panel);
        mPanelView.setLayoutManager(new GridLayoutManager(this, PANEL_COLUMNS));
        mPanelView.addItemDecoration(new PanelItemDecoration(this, PANEL_COLUMNS));
        mAdapter = new PanelControlAdapter(this, new PanelControlAdapter.OnItemClickListener() {
            @Override
            public void onClick(String itemId) {
                // Each grid click passes its item id to the board presenter.
                mControlBoardPresenter.onFuncClick(itemId);
            }
        }, mPanelView);
        mPanelView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toco_mute) {
            // The spinner stays up while the mute change is pending; setBtMuteStatus restores the
            // icon.
            mIvMute.showLoading();
            mPresenter.muteClick();
        } else if (v.getId() == R.id.iv_toco_full_screen) {
            // Only landscape is requested here; the layout follows through onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (v.getId() == R.id.toco_video_view) {
            mPresenter.videoViewClick();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving the screen.
        if (!mPresenter.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Here the presenter pauses after the activity's own onPause.
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The board presenter is torn down first, then the panel presenter, both before
        // super.onDestroy.
        mControlBoardPresenter.onDestroy();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateUIStatus() {
        // Reloads the whole bean list and redraws every cell; it runs at the end of onCreate and
        // whenever a presenter calls it as a view callback.
        mAdapter.updateData(mControlBoardPresenter.getDataPreviewList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void startVideoLoading(int resId) {
        mLoadingView.setLoadingMsg(getString(resId));
        mLoadingView.setState(CameraLoadingView.LOADING);
    }

    @Override
    public void startErrorVideoLoading(int resId) {
        mLoadingView.setErrorMsg(getString(resId));
        mLoadingView.setState(CameraLoadingView.NO_DATA);
    }

    @Override
    public void stopVideoLoading() {
        mLoadingView.setState(CameraLoadingView.STOP_LOADING);
    }

    @Override
    public Surface getSurface() {
        return mVideoView.getHolder().getSurface();
    }

    @Override
    public void setBtMuteStatus(int muteStatus) {
        // Showing the image also replaces the spinner that onClick started.
        mIvMute.setImageSelected(muteStatus != UNMUTE);
        mIvMute.showImageView();
    }

    @Override
    public void showElectricView(int strResId, String value, int iconResId) {
        mElectricView.setVisibility(View.VISIBLE);
        mIvElectric.setImageResource(iconResId);
        // The label is the resource text, a space, then the value; for resource text X and value
        // 80 it reads X 80.
        mTvElectric.setText(getString(strResId) + " " + value);
    }

    @Override
    public void toggleCameraDoorBellCharging(boolean isCharging) {
        // The activated state marks charging on the battery icon, so its drawable can reflect it.
        mIvElectric.setActivated(isCharging);
    }

    @Override
    public void visiblityElectricView(boolean visible) {
        mElectricView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void screenToolBarShow(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        // The tool bar and the mute button hide together; isScreenOperatorVisible reads the tool
        // bar alone.
        mToolBar.setVisibility(visibility);
        mIvMute.setVisibility(visibility);
    }

    @Override
    public boolean isScreenOperatorVisible() {
        return mToolBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void landscapeScreen() {
        mPanelView.setVisibility(View.GONE);
        findViewById(R.id.iv_toco_full_screen).setVisibility(View.GONE);
        // After the grid and the full-screen button are hidden, the presenter is asked to change
        // the surface for the new layout.
        mPresenter.onChangeSurface();
    }

    @Override
    public void protraitScreen() {
        // Brings back the tool bar and mute button, which a tap in landscape may have hidden,
        // before the grid is shown again.
        screenToolBarShow(true);
        mPanelView.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_toco_full_screen).setVisibility(View.VISIBLE);
        mPresenter.onChangeSurface();
    }

    @Override
    public boolean isFront() {
        // isFront is the flag kept by the base activity.
        return isFront;
    }

    /**
     * The live view has no time ruler: nothing to show or hide.
     */
    @Override
    public void visiblityTimerRuler(boolean visible) {
    }

    @Override
    public void startRecordRefresh() {
        // Clearing the text keeps an earlier recording's time from showing before the first
        // update.
        mTvRecordTime.setText("");
        mTvRecordTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRecordRefresh() {
        mTvRecordTime.setVisibility(View.GONE);
    }

    @Override
    public void updateRecordTime(String time) {
        mTvRecordTime.setText(time);
    }

    @Override
    public void updateWifiSignal(String signal) {
        mTvWifi.setText(signal);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void gotoTOCOCameraPlaybackActivity() {
        // Playback opens for a result with the presenter's playback request code, so
        // onActivityResult forwards its outcome.
        TOCOCameraPlaybackActivity.gotoCameraPlaybackActivity(mDevId, this, CameraPanelPresenter.REQUEST_CAMERA_PLAYBACK);
    }
}
