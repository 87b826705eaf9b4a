/*
 * Holds the full-screen camera controls: a mute button with a loading state, a talk-back button, a
 * quality button, and a playback panel with a play button and a time bar. Callers store hardware
 * values with setHardwarCapability, the clip list with updateRulerView and a start time with
 * updateCurrentRulerViewScale. These values reach the time bar only when rulerSet or updateView
 * runs, so store them first. updateView switches between live preview and playback and picks the
 * visible buttons from hardCount and hardwarCapability. The listener given to setmOnClickListener
 * is shared by every button and is attached or removed again by updateView and
 * setButtonClickState.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.bean.TimePieceBean;
import com.tuya.smart.cmera.uiview.loading.LoadingImageViewButton;
import com.tuya.smart.cmera.uiview.loading.LoadingTextView;
import com.tuya.smart.cmera.uiview.timerrulerview.OldTimebarView;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;

import java.util.List;

/**
 * 全屏控制布局
 * 时光轴 设置功能->全屏/非全屏
 */
public class CameraScreenOperateLayout extends RelativeLayout {
    private static final String TAG = "ScreenOperateLayout";

    //全屏播放底部控制按钮布局
    private RelativeLayout mLlcameraFullOperator;

    //外部事件监听器
    private View.OnClickListener mOnClickListener;

    //预览静音按钮view
    private LoadingImageViewButton mIvCameraMuteScreen;

    //对讲按钮view
    private ImageView mIvCameraTalkBackScreen;

    //回放布局
    private RelativeLayout mPlaybackOperateLayout;

    //回放播放按钮view
    private ImageView mIvCameraPlayScreen;

    //回放时光轴view
    private OldTimebarView mTRVScreen;

    //录像日期文件列表
    private List<TimePieceBean> mTimePieceBeanList;

    //录像日期列表上的时间戳
    private long currentDateStartTimeMillis;

    //原画质和高画质切换view
    private LoadingTextView mTvQuality;

    //硬件能力
    private int hardwarCapability;

    //语音能力
    private int hardCount;

    //原预览静音按钮Layout
    private ViewGroup.LayoutParams originPreviewMuteLayoutParams;

    //原回放播放按钮Layout
    private RelativeLayout.LayoutParams originPlayLayoutParams;

    public CameraScreenOperateLayout(Context context) {
        this(context, null);
    }


    public CameraScreenOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraScreenOperateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    /**
     * Pushes the stored clip list and start time to the time bar. Until they are stored, these are
     * null and 0.
     */
    public void rulerSet() {
        mTRVScreen.setRecordDataExistTimeClipsList(mTimePieceBeanList);
        mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
    }


    /**
     * Live branch: with hardCount 1, capability 1 shows only mute and capability 2 shows only
     * talk-back, while any other capability leaves both as they were. hardCount -1 hides both
     * buttons, and any other count, e.g. 2, shows both.
     */
    public void updateView(boolean isPlay) {
        if (isPlay) {
            if (hardCount == 1) {
                if (hardwarCapability == 1) {
                    mIvCameraMuteScreen.setVisibility(VISIBLE);
                    mIvCameraTalkBackScreen.setVisibility(View.GONE);
                } else if (hardwarCapability == 2) {
                    mIvCameraMuteScreen.setVisibility(View.GONE);
                    mIvCameraTalkBackScreen.setVisibility(VISIBLE);
                }
            } else if (hardCount == -1) {
                mIvCameraMuteScreen.setVisibility(View.GONE);
                mIvCameraTalkBackScreen.setVisibility(View.GONE);
            } else {
                mIvCameraMuteScreen.setVisibility(VISIBLE);
                mIvCameraTalkBackScreen.setVisibility(VISIBLE);
            }
            // The playback panel is hidden, but the time bar still gets the stored time so it is
            // current when showRuler reveals it.
            mPlaybackOperateLayout.setVisibility(GONE);
            mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
            mIvCameraMuteScreen.showImageView();
            //图像静音监听
            mIvCameraMuteScreen.setOnClickListener(mOnClickListener);

            //对讲按钮监听
            mIvCameraTalkBackScreen.setOnClickListener(mOnClickListener);
        } else {
            // Playback branch: talk-back is always hidden here. Mute follows the same hardCount
            // and capability table, but this branch never sets mute to VISIBLE, so a mute hidden
            // earlier stays hidden.
            mIvCameraTalkBackScreen.setVisibility(GONE);
            mPlaybackOperateLayout.setVisibility(VISIBLE);
            mTRVScreen.setRecordDataExistTimeClipsList(mTimePieceBeanList);
            mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
            if (hardCount == 1) {
                if (hardwarCapability == 1) {
                    mIvCameraMuteScreen.showImageView();
                    //图像静音监听
                    mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
                } else if (hardwarCapability == 2) {
                    mIvCameraMuteScreen.setVisibility(View.GONE);
                }
            } else if (hardCount == -1) {
                mIvCameraMuteScreen.setVisibility(GONE);
            } else {
                mIvCameraMuteScreen.showImageView();
                //图像静音监听
                mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
            }
            //对讲按钮监听
            mIvCameraTalkBackScreen.setOnClickListener(null);
        }
    }

    /**设置按钮是否可点击*/
    public void setButtonClickState(boolean isClick) {
        // Attaches the stored listener, which is null until setmOnClickListener runs. Passing true
        // before that call still leaves both buttons without a handler.
        if (isClick) {
            mIvCameraTalkBackScreen.setOnClickListener(mOnClickListener);
            mIvCameraMuteScreen.setOnClickListener(mOnClickListener);

        } else {
            mIvCameraTalkBackScreen.setOnClickListener(null);
            mIvCameraMuteScreen.setOnClickListener(null);
        }
    }

    //init all widget in Layout
    private void initWidget(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //获取外部布局
        View mView = layoutInflater.inflate(R.layout.camera_layout_operater_screen, this, true);
        mLlcameraFullOperator = (RelativeLayout) mView.findViewById(R.id.rl_camera_full_operator);
        mIvCameraMuteScreen = (LoadingImageViewButton) mView.findViewById(R.id.iv_camera_mute_preview_screen);
        // The mute button's selector image is set once here. Later calls only switch its icon
        // state and selection.
        mIvCameraMuteScreen.setImageRescource(R.drawable.camera_mute_selector_btn);
        mTvQuality = (LoadingTextView) mView.findViewById(R.id.tv_quality);
        // Captured before any setLayoutParams call replaces it. showDirect and showScreenOrigin
        // restore this object to return the button to its layout position.
        originPreviewMuteLayoutParams = mIvCameraMuteScreen.getLayoutParams();
        mIvCameraTalkBackScreen = (ImageView) mView.findViewById(R.id.iv_camera_speak_screen);


        mPlaybackOperateLayout = (RelativeLayout) mView.findViewById(R.id.ll_playback_operate);
        mIvCameraPlayScreen = (ImageView) mView.findViewById(R.id.iv_camera_play_screen);
        // The cast requires the play button's parent in the layout to be a RelativeLayout. Its
        // params are kept so setScreenFull(true) can undo showPlayBack.
        originPlayLayoutParams = (RelativeLayout.LayoutParams) mIvCameraPlayScreen.getLayoutParams();
        mTRVScreen = (OldTimebarView) mView.findViewById(R.id.rv_ruler_screen);


    }

    //回放模式
    public void showPlayBack() {

        // 控制条采用相对布局，因此将此控制按钮设置为左边，底部
        RelativeLayout.LayoutParams mutePreviewRsltlayoutLp = new RelativeLayout.LayoutParams(
                new ViewGroup.MarginLayoutParams(DensityUtil.dip2px(30)
                        , DensityUtil.dip2px(30)));
        // Makes the mute button 30x30 dp, with an 8 dp left margin and a 65 dp bottom margin,
        // anchored to the bottom-left corner.
        mutePreviewRsltlayoutLp.setMargins(DensityUtil.dip2px(8), 0, 0, DensityUtil.dip2px(65));
        mutePreviewRsltlayoutLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mutePreviewRsltlayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // This replaces the saved original params until showDirect or showScreenOrigin puts them
        // back.
        mIvCameraMuteScreen.setLayoutParams(mutePreviewRsltlayoutLp);
        mIvCameraMuteScreen.showOriginIcon();
        mIvCameraMuteScreen.setVisibility(VISIBLE);

        //播放按钮在左下
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DensityUtil.dip2px(55), DensityUtil.dip2px(55));
        // Makes the play button 55x55 dp with no margins, at the bottom-left of its parent.
        marginLayoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                marginLayoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mIvCameraPlayScreen.setLayoutParams(layoutParams);
        mPlaybackOperateLayout.setVisibility(VISIBLE);
    }

    /**恢复静音按钮默认布局*/
    public void showDirect() {

        // Only the position is restored. The icon stays in whatever state showPlayBack or
        // showBigIcon left it.
        mIvCameraMuteScreen.setLayoutParams(originPreviewMuteLayoutParams);

    }

    /**
     * 保存设置参数
     */
    public void setHardwarCapability(int count, int hardwarCapability) {
        // Only stored. The buttons change only when updateView reads these values.
        this.hardCount = count;
        this.hardwarCapability = hardwarCapability;
    }

    /**设置静音view为加载状态*/
    public void mutePreviewShowLoading() {
        mIvCameraMuteScreen.showLoading();
    }

    /**设置静音view显示原Icon*/
    public void mutePreviewShowImageView() {
        mIvCameraMuteScreen.showImageView();
    }

    /**设置静音view选中状态*/
    public void setMutePreviewImageSelected(boolean isSelected) {
        mIvCameraMuteScreen.setImageSelected(isSelected);
    }

    /**隐藏静音view*/
    public void removeMutePreview() {
        mIvCameraMuteScreen.setVisibility(GONE);
    }

    /**显示静音view*/
    public void showMutePreview() {
        mIvCameraMuteScreen.setVisibility(VISIBLE);
    }

    /**隐藏清晰度view*/
    public void removeQuality() {
        mTvQuality.setVisibility(GONE);
    }

    /**显示清晰度view*/
    public void showQuality() {
        mTvQuality.setVisibility(VISIBLE);
    }

    /**设置清晰度初始状态*/
    public void setQualityText(String text) {
        mTvQuality.setViewText(text);
    }

    /**显示清晰度前先设为TextView*/
    public void showQualityText() {
        mTvQuality.showTextView();
    }

    /**设置清晰度loading状态*/
    public void qualityShowLoading() {
        mTvQuality.showLoading();
    }

    /**设置清晰度背景*/
    public void qualitySetBackgroundRes(int res) {
        mTvQuality.setBackgroundResource(res);
    }

    /**设置控件Listener*/
    public void setmOnClickListener(View.OnClickListener mOnClickListener) {
        // The listener goes to mute, quality and play at once. Talk-back gets it only through
        // updateView or setButtonClickState.
        this.mOnClickListener = mOnClickListener;
        //图像静音监听
        mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
        //清晰度按钮监听
        mTvQuality.setOnClickListener(mOnClickListener);
        //播放回放按钮监听
        mIvCameraPlayScreen.setOnClickListener(mOnClickListener);
    }

    /**时光轴滑动监听*/
    public void setOnRuleMoveListener(OldTimebarView.OnBarMoveListener onRuleMoveListener) {
        mTRVScreen.setOnBarMoveListener(onRuleMoveListener);
    }

    /**刷新录像日期文件列表*/
    public void updateRulerView(List<TimePieceBean> timePieceBeanList) {
        // Kept until rulerSet or updateView(false) hands it to the time bar.
        mTimePieceBeanList = timePieceBeanList;
    }

    /**更新时光轴状态*/
    public void updateCurrentRulerViewScale(long currentDateStartTimeMillis) {
        // Kept until rulerSet or updateView hands it to the time bar.
        this.currentDateStartTimeMillis = currentDateStartTimeMillis;
    }

    /**更新对讲状态*/
    public void setTalkBackStatusFullScreen(boolean status) {
        mIvCameraTalkBackScreen.setSelected(status);
    }

    public void setMuteStatusFullScreen(boolean status) {
        mIvCameraMuteScreen.setSelected(status);
    }

    public void updateMuteStatus(boolean status, boolean isUpgrade) {
        mIvCameraMuteScreen.setSelected(status);

    }

    public void updateSpeakStatus(boolean isUpgrade) {
        mIvCameraTalkBackScreen.setSelected(isUpgrade);
    }

    /**更新播放状态状态*/
    public void updatePlayStatus(boolean status) {
        mIvCameraPlayScreen.setSelected(status);
    }


    /**
     * 全屏和非全屏姿势使用
     */
    public void setScreenFull(boolean isFull) {
        // Not full screen: the mute button is 40x40 dp with a 12 dp left and 10 dp bottom margin.
        // Full screen: it is 55x55 dp with no margins, the play button gets its original params
        // back, and the time bar is reset.
        if (!isFull) {// 静音按钮底部留出一定间距

            int buttonWidth = DensityUtil.dip2px(40);
            int buttonHeight = DensityUtil.dip2px(40);
            RelativeLayout.LayoutParams ri = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
            ri.leftMargin = DensityUtil.dip2px(12);
            ri.bottomMargin = DensityUtil.dip2px(10);
            ri.addRule(ALIGN_PARENT_BOTTOM);
            mIvCameraMuteScreen.setLayoutParams(ri);

            mIvCameraMuteScreen.showBigIcon(isFull);
        } else {
            int buttonWidth = DensityUtil.dip2px(55);
            int buttonHeight = DensityUtil.dip2px(55);
            RelativeLayout.LayoutParams ri = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
            ri.addRule(ALIGN_PARENT_BOTTOM);
            mIvCameraMuteScreen.setLayoutParams(ri);

            mIvCameraMuteScreen.showBigIcon(isFull);

            // Undoes the position showPlayBack gave the play button.
            mIvCameraPlayScreen.setLayoutParams(originPlayLayoutParams);
            // Resets the time bar with initData. The stored list and time must be pushed again
            // through rulerSet or updateView.
            mTRVScreen.initData();
        }
        // Quality is hidden in both branches. Callers must call showQuality afterwards to bring it
        // back.
        removeQuality();
    }

    /**
     * Returns the mute button to its original icon and position, hides talk-back and resets the
     * time bar. Listeners are left as they were.
     */
    public void showScreenOrigin() {
        mIvCameraMuteScreen.showOriginIcon();
        mIvCameraMuteScreen.setLayoutParams(originPreviewMuteLayoutParams);

        //隐藏麦克风
        mIvCameraTalkBackScreen.setVisibility(GONE);

        mTRVScreen.initData();

    }

    /**设置显示/隐藏全屏播放底部控制按钮布局*/
    public void toggleFullOperator(boolean show) {
        // Affects only the bottom control container. The buttons inside keep their own visibility.
        if (show)
            mLlcameraFullOperator.setVisibility(VISIBLE);
        else
            mLlcameraFullOperator.setVisibility(GONE);
    }

    public void showRuler() {
        mPlaybackOperateLayout.setVisibility(VISIBLE);
        // Requests a redraw so the time bar draws with its current data as the panel appears.
        mTRVScreen.invalidate();
    }

    public void removeRuler() {
        mPlaybackOperateLayout.setVisibility(GONE);
    }
}
