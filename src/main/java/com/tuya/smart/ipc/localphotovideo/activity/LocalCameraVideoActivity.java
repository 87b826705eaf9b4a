/*
 * Shows one local media item, either a still picture or a video, chosen by the Intent extras that
 * getLocalVideoActivity writes. onCreate binds the views, then initData reads the extras and picks
 * a mode. Picture mode loads the drawee from a file path or a parsed URI. Video mode shows the
 * player and starts playback at once. The player callback toggles the requested orientation, and
 * onConfigurationChanged resizes the player to full screen or to a fixed portrait height.
 */
package com.tuya.smart.ipc.localphotovideo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.camera.base.utils.MediaType;
import com.tuya.smart.cmera.uiview.mediaplayer.CameraMediaController;
import com.tuya.smart.cmera.uiview.mediaplayer.CameraVideoView;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.localphotovideo.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.ViewUtils;

/**
 * Desc : 本地视频播放页面
 */
public class LocalCameraVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys that getLocalVideoActivity writes and initData reads back.
     */
    public static final String MESSAGE_MEDIA_URL = "message_media_url";
    public static final String MESSAGE_MEDIA_TYPE = "message_media_type";
    public static final String MESSAGE_MEDIA_SCHEME = "message_media_scheme";
    private static final String TAG = "LocalCameraVideoActivity";
    private SimpleDraweeView mIvPic;

    /**
     * Applied to the picture drawee in both scheme branches.
     */
    private static final float PIC_ASPECT_RATIO = 1.77f;

    private CameraVideoView mVideoView;
    private FrameLayout mFLayout;
    private String mUriString;
    private View mPlayBtnView;

    /**
     * Switching toggles between portrait and landscape and tells the player which layout to use.
     * Closing hides the player, restores the play button, returns to portrait and finishes the
     * activity.
     */
    private CameraVideoView.IVideoPlayCallback mVideoPlayCallback = new CameraVideoView.IVideoPlayCallback() {
        @Override
        public void onSwitchPageType() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideoView.setPageType(CameraMediaController.PageViewType.PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mVideoView.setPageType(CameraMediaController.PageViewType.LANDSCAPE);
            }
        }

        @Override
        public void onCloseVideo() {
            mVideoView.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            changePageToPortrait();
            finish();
        }

        @Override
        public void onPlayFinish() {

        }
    };

    /**
     * Portrait player height in dp, converted to pixels in onConfigurationChanged.
     */
    private static final float PLAYER_HEIGHT_DIP = 200f;

    /**
     * type must be non-null because its name() is stored. initData compares that name with
     * MediaType.PIC.name().
     */
    public static Intent getLocalVideoActivity(String url, MediaType type, String scheme, Context context) {
        Intent intent = new Intent(context, LocalCameraVideoActivity.class);
        intent.putExtra(MESSAGE_MEDIA_URL, url);
        intent.putExtra(MESSAGE_MEDIA_TYPE, type.name());
        intent.putExtra(MESSAGE_MEDIA_SCHEME,scheme);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_local_video);
        initView();
        initData();
    }

    private void initView() {
        mFLayout = (FrameLayout) findViewById(R.id.fl_camera_video);
        mFLayout.setOnClickListener(this);
        mVideoView = (CameraVideoView) findViewById(R.id.video_player_item_1);
        mPlayBtnView = findViewById(R.id.play_btn);
        mVideoView.setVideoPlayCallback(mVideoPlayCallback);
        // Tapping the outer frame finishes the activity through onClick.
        mIvPic = (SimpleDraweeView) findViewById(R.id.iv_pic);
    }

    /**
     * Any media type other than PIC, including a missing one, takes the video branch and plays at
     * once. In picture mode, the click listeners on the play button and image are cleared, and an
     * empty URL leaves the image unset.
     */
    private void initData() {
        mUriString = getIntent().getStringExtra(MESSAGE_MEDIA_URL);
        String mediaType = getIntent().getStringExtra(MESSAGE_MEDIA_TYPE);
        String scheme = getIntent().getStringExtra(MESSAGE_MEDIA_SCHEME);
        if (MediaType.PIC.name().equals(mediaType)) {
            ViewUtils.hide(mVideoView);
            ViewUtils.hide(mPlayBtnView);
            ViewUtils.show(mIvPic);
            mPlayBtnView.setOnClickListener(null);
            mIvPic.setOnClickListener(null);
            WindowManager wm = this.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            if (!TextUtils.isEmpty(mUriString)) {
                // With the file scheme, the extra is treated as a bare path and wrapped into a
                // file Uri. Any other scheme parses the extra as a full URI.
                if("file".equals(scheme)){
                    Uri uri = new Uri.Builder().scheme("file").path(mUriString).build();
                    mIvPic.setAspectRatio(PIC_ASPECT_RATIO);
                    mIvPic.setImageURI(uri);
                }else{
                    mIvPic.setAspectRatio(PIC_ASPECT_RATIO);
                    mIvPic.setImageURI(Uri.parse(mUriString));
                }
            }

        } else {
            mPlayBtnView.setOnClickListener(this);
            ViewUtils.show(mVideoView);
            ViewUtils.show(mPlayBtnView);
            ViewUtils.hide(mIvPic);
            playVideo();
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.fl_camera_video == v.getId()) {
            finish();
        } else {
            playVideo();
        }
    }

    /**
     * The play button is hidden and the player shown before loading from position 0. A parse
     * failure is printed and leaves uri null, which is still passed to loadAndPlay.
     */
    private void playVideo() {
        mPlayBtnView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        Uri uri = null;
        try {
            uri = Uri.parse(mUriString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoView.loadAndPlay(uri, 0);
    }

    /**
     * 设置视频界面的大小
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player may not be bound yet if the configuration changes early, so the method
        // returns without resizing.
        if (mVideoView == null) {
            return;
        }

        //全屏时的设置
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().getDecorView().invalidate();
            // In landscape the player takes the full screen size in pixels.
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            mVideoView.getLayoutParams().height = (int) height;
            mVideoView.getLayoutParams().width = (int) width;
        }
        //非全屏时的设置
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the full-screen bit and keeps the other window flags.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(this);
            // In portrait the player keeps the screen width but is fixed at 200 dp high.
            float height = DensityUtil.dip2px(PLAYER_HEIGHT_DIP);
            mVideoView.getLayoutParams().height = (int) height;
            mVideoView.getLayoutParams().width = (int) width;
        }
    }

    /**
     * Acts only when landscape is currently requested, so a portrait page is left as it is.
     */
    private void changePageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mVideoView.setPageType(CameraMediaController.PageViewType.PORTRAIT);
        }
    }

    @Override
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
