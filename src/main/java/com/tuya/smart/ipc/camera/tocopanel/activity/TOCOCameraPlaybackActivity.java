/*
 * Playback screen for a camera: it shows a video surface, a calendar for picking a day and a list
 * of recorded clips, and sends user actions to CameraPlaybackPresenter, which reports back through
 * ICameraPlaybackView. Picking a valid day asks the presenter for that day's data.
 * updatePlaybackTimeList then fills the adapter and clicks the first row, so that clip starts
 * playing. landscapeScreen and protraitScreen change the layout for each orientation and ask the
 * presenter to rebind the surface. Teardown runs presenter onDestroy once, from onPause while
 * finishing or from onDestroy.
 */
package com.tuya.smart.ipc.camera.tocopanel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.base.utils.StatusBarCompat;
import com.tuya.smart.camera.toco.TocoVideoView;
import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.cmera.uiview.calendar.Calendar;
import com.tuya.smart.cmera.uiview.calendar.CalendarManager;
import com.tuya.smart.cmera.uiview.loading.CameraLoadingView;
import com.tuya.smart.cmera.uiview.loading.LoadingImageViewButton;
import com.tuya.smart.cmera.uiview.view.DrawableTextView;
import com.tuya.smart.cmera.uiview.view.ToolBarTitleView;
import com.tuya.smart.ipc.camera.tocopanel.PlaybackTimeAdapter;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.presenter.CameraPlaybackPresenter;
import com.tuya.smart.ipc.camera.tocopanel.view.ICameraPlaybackView;

import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;

public class TOCOCameraPlaybackActivity extends BaseCameraActivity implements View.OnClickListener, ICameraPlaybackView {

    /**
     * The video height is width × 9 / 16 with integer division: a 1080 px wide display gives 607
     * px.
     */
    private final static int ASPECT_RATIO_WIDTH = 9;
    private final static int ASPECT_RATIO_HEIGHT = 16;
    /**
     * Also returned as the page name.
     */
    private static final String TAG = "TOCOCameraPanelActivity";
    private TocoVideoView mVideoView;
    private ToolBarTitleView mTBtitleView;
    private CameraLoadingView mLoadingView;
    private CameraPlaybackPresenter mPresenter;
    private RelativeLayout mRlOperateToolPanel;
    private ImageView mIvFullScreen;
    private LoadingImageViewButton mIvMute;
    private RelativeLayout mRlfullTopBar;
    private DrawableTextView mDtvMonth;
    private CalendarManager mCalendarManager;
    private RecyclerView mRecyclerView;
    private PlaybackTimeAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Keeps destory from calling presenter onDestroy twice.
     */
    private boolean isDestoryed = false;
    private GestureDetector mGestureDetector;

    /**
     * Feeds every touch to the gesture detector and consumes it, so only confirmed single taps
     * reach the presenter.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            return true;
        }
    };
    private Calendar.OnChooseListener mOnChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean isValid, int type, int type2) {
            L.d(TAG, "onSingleChoosee year:" + year + " month" + month + " day " + day + " overdue " + isValid);
            if (!isValid) {
                mCalendarManager.setCurrentSelectedDay(year, month, day);
                mPresenter.chooseCalenderData(year, month, day);
            }
        }
    };

    /**
     * The camera uuid travels in the intent, and the presenter receives that intent when it is
     * built.
     */
    public static void gotoCameraPlaybackActivity(String uuid, Activity ct, int requestCode) {
        Intent intent = new Intent(ct, TOCOCameraPlaybackActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        ActivityLauncher.startActivityForResult(ct, intent, requestCode, 0, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_toco_playback);
        initView();
        initPresenter();
        initCurrentDate();
        initToolbar();
    }

    @Override
    public boolean isFront() {
        return isFront;
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // The full top bar is made visible only by landscapeScreen or an animated show, so this
        // reports whether the full-screen controls are up.
        return mRlfullTopBar.getVisibility() == View.VISIBLE;
    }

    private void initCurrentDate() {
        mPresenter.setCurrentDate(mCalendarManager.getTodayString());
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, -15329245);
        mTBtitleView = (ToolBarTitleView) findViewById(R.id.tb_title_view);
        mTBtitleView.setTitleView(mPresenter.getDeviceName());
        mTBtitleView.showTitleView();
        setDisplayHomeAsUpEnabled(R.drawable.tysmart_back_white, null);
    }

    private void initPresenter() {
        mPresenter = new CameraPlaybackPresenter(this, getIntent(), this);
    }

    private void initView() {

        // Single taps reach this detector through mOnTouchListener and are passed to
        // videoViewClick.
        mGestureDetector = new GestureDetector(this, new OnPlayBackViewGestureListener());

        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int videoHeight = screenWidth * ASPECT_RATIO_WIDTH / ASPECT_RATIO_HEIGHT;

        mVideoView = (TocoVideoView) findViewById(R.id.toco_video_view);
        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoHeight));
        mVideoView.setOnTouchListener(mOnTouchListener);
        mLoadingView = (CameraLoadingView) findViewById(R.id.lv_video_loading);
        mLoadingView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoHeight));
        mLoadingView.setRefrechListener(new CameraLoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
            }
        });
        findViewById(R.id.iv_camera_back).setOnClickListener(this);
        mLoadingView.setErrorTextBtnVisibility(View.GONE);

        mRlOperateToolPanel = (RelativeLayout) findViewById(R.id.rl_operate_tool_panel);
        mIvFullScreen = (ImageView) findViewById(R.id.iv_playback_full_screen);
        mIvFullScreen.setOnClickListener(this);

        mIvMute = (LoadingImageViewButton) findViewById(R.id.iv_toco_playback_mute);
        mIvMute.showImageView();
        mIvMute.setOnClickListener(this);

        mRlfullTopBar = (RelativeLayout) findViewById(R.id.rl_camera_full_top_bar);

        mDtvMonth = (DrawableTextView) findViewById(R.id.dtv_month);

        mCalendarManager = new CalendarManager(this);

        mCalendarManager.setOnChooseListener(mOnChooseListener);

        mDtvMonth.setText(mCalendarManager.getTodayString2());
        mDtvMonth.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_rec_timer);
        //LinearLayout layout布局的LinearLayoutManager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The clicked view id is ignored; only the clip bean is used to start playback.
        mAdapter = new PlaybackTimeAdapter(this, new PlaybackTimeAdapter.OnItemOperateListener() {
            @Override
            public void onClick(@IdRes int id, Object serializable) {
                mPresenter.startPlayback((RecTimePiecesBean) serializable);
            }


        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        final DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(TOCOCameraPlaybackActivity.this, R.drawable.camera_playback_divider_item_decoration));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateCalender(Map<String, List<String>> dateList) {
        mCalendarManager.setQuery(false);
        mCalendarManager.addUsableDays(dateList);
    }

    @Override
    public void updatePlaybackTimeList() {
        // A null or empty cache hides the list and shows the no-data view. The early return leaves
        // the adapter holding its previous items.
        List<RecTimePiecesBean> recTimePiecesBeanList = mPresenter.getPlaybackDataDayCache();
        if(recTimePiecesBeanList == null || recTimePiecesBeanList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.dtv_no_data).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.dtv_no_data).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setItems(recTimePiecesBeanList);
        mAdapter.notifyDataSetChanged();
        //select first item
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(mRecyclerView.getLayoutManager().getChildAt(0)!=null){
                    mRecyclerView.getLayoutManager().getChildAt(0).performClick();
                }

            }
        });
    }


    @Override
    public void startVideoLoading(int resId) {
        mLoadingView.setLoadingMsg(getResources().getString(resId));
        mLoadingView.setState(CameraLoadingView.LOADING);
    }

    @Override
    public void stopVideoLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void startErrorVideoLoading(int msgId) {
        mLoadingView.setErrorMsg(getResources().getString(msgId));
        mLoadingView.setState(CameraLoadingView.NO_DATA);
    }

    @Override
    public void setBtMuteStatus(int muteStatus) {
        // Any status other than UNMUTE draws the button as selected.
        boolean flag = (muteStatus != TOCOCameraPanelActivity.UNMUTE);
        mIvMute.setImageSelected(flag);
        mIvMute.showImageView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter decides from the new configuration which layout to apply.
        mPresenter.onConfigurationChanged(newConfig);
    }


    @Override
    public Surface getSurface() {
        return mVideoView.getHolder().getSurface();
    }


    @Override
    public void onClick(View v) {

        if (R.id.dtv_month == v.getId()) {
            mPresenter.calendManagerShow();

        } else if (R.id.iv_toco_playback_mute == v.getId()) {
            // The button shows a spinner until setBtMuteStatus switches it back to the image.
            mIvMute.showLoading();
            mPresenter.muteClick();
        } else if (R.id.iv_playback_full_screen == v.getId()) {
            // Only the orientation is requested here; the layout change follows through
            // onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (R.id.iv_camera_back == v.getId()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setCurrentDay(String str) {
        // The argument is ignored; the label is read from the calendar manager's selected day.
        mDtvMonth.setText(mCalendarManager.getSelectDayString());
    }

    @Override
    public void landscapeScreen() {
        findViewById(R.id.rl_video_info).setVisibility(View.GONE);
        findViewById(R.id.rl_playback).setBackgroundResource(R.color.black);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.action_bar_layout).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mDtvMonth.setVisibility(View.GONE);
        // The existing params are reused and centred, and the loading view is then given the same
        // params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        // In landscape the display width is the long side, so the video fills it at the 9:16
        // height.
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int videoHeight = screenWidth * ASPECT_RATIO_WIDTH / ASPECT_RATIO_HEIGHT;
        layoutParams.width = screenWidth;
        layoutParams.height = videoHeight;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.topMargin = 0;
        mVideoView.setLayoutParams(layoutParams);
        mLoadingView.setLayoutParams(layoutParams);
        mLoadingView.setFlag(true);
        mLoadingView.setOnTouchListener(mOnTouchListener);
        mIvFullScreen.setVisibility(View.GONE);
        mRlfullTopBar.setVisibility(View.VISIBLE);
        // The surface is rebound after the resize so video keeps drawing on it.
        mPresenter.onChangeSurface();
    }

    @Override
    public void protraitScreen() {
        findViewById(R.id.rl_playback).setBackgroundResource(R.color.white);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.action_bar_layout).setVisibility(View.VISIBLE);
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int videoHeight = screenWidth * ASPECT_RATIO_WIDTH / ASPECT_RATIO_HEIGHT;
        // Fresh params drop the CENTER_IN_PARENT rule that landscapeScreen added.
        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoHeight));
        mLoadingView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoHeight));
        mLoadingView.setFlag(false);
        mLoadingView.setOnTouchListener(null);
        mPresenter.onChangeSurface();
        mRlfullTopBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDtvMonth.setVisibility(View.VISIBLE);
        mIvFullScreen.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_video_info).setVisibility(View.VISIBLE);
    }

    @Override
    public void initSystemBarColor() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * While it is true, playAni starts no new animation. It is set in onAnimationStart rather than
     * at startAnimation, so both animations started by screenToolBarShow still begin.
     */
    private boolean isAnimation = false;

    @Override
    public void screenToolBarShow(boolean isShow) {
        if (isShow) {
            playAni(mRlfullTopBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mRlOperateToolPanel, R.anim.camera_c_push_up_in, View.VISIBLE);
        } else {
            playAni(mRlfullTopBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mRlOperateToolPanel, R.anim.camera_push_down_out, View.GONE);
        }

    }

    private void playAni(final View view, int aniId, final int visibilit) {

        Animation operatingAnim = AnimationUtils.loadAnimation(TOCOCameraPlaybackActivity.this, aniId);

        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                L.d("cameraPanelActivity", "onAnimationEnd ++++++++");
                // In portrait the operate panel stays visible whatever visibility was requested.
                if (view.getId() == R.id.rl_operate_tool_panel && mPresenter.isPortrait()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(visibilit);
                }

                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!isAnimation && view != null) {
            view.startAnimation(operatingAnim);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        // Releasing here when finishing frees the presenter before onDestroy, and the isDestoryed
        // guard makes the later call a no-op.
        if (isFinishing()) {
            destory();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destory();
    }

    private void destory() {
        if (isDestoryed) {
            return;
        }
        mPresenter.onDestroy();
        isDestoryed = true;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    class OnPlayBackViewGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            mPresenter.videoViewClick();
            return false;
        }

    }

}
