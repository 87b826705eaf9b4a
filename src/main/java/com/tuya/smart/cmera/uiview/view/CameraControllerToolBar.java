/*
 * Inflates a tool bar that shows battery, temperature and humidity indicators and a recording-time
 * row, and switches between them. The isSupport* flags and the play mode set by setPlayMode decide
 * whether the indicators may appear. Temperature and humidity appear only when playMode is 0 and
 * their flag is true. startRecordRefresh hides all three indicators and shows a reset timer row.
 * stopRecordRefresh hides the row and, in mode 0, brings back the indicators the flags allow.
 * Flags default to false and mode to 0, so set them before calling the show or stop methods.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;

public class CameraControllerToolBar extends FrameLayout {

    /**
     * Given in dp and converted to pixels by DensityUtil.dip2px. In this class it sizes only the
     * battery drawable in showElectric.
     */
    private static final int TV_WIDTH = 34;//电量、温度、湿度的宽度

    private static final int TV_HEIGHT = 12;//电量、温度、湿度的高度

    //录制时间布局
    private LinearLayout mLlRecordLayout;

	//电量图标
    private DrawableTextView mTvElectric;

    //录制时间
    private TextView mTvRecordTime;

    //该设备是否支持电量显示
    private boolean mIsElectric;

    //温度图标
    private DrawableTextView mDtvTemperature;

    //该设备是否支持温度显示
    private boolean mIsTempearture;

    //湿度图标
    private DrawableTextView mDtvHumidity;

    //该设备是否支持湿度显示
    private boolean mIsHumidity;

    //播放模式
    private int playMode;

    public CameraControllerToolBar(@NonNull Context context) {
        this(context, null);
    }

    public CameraControllerToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraControllerToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attach set to true adds the layout's children to this view, so the
        // lookups below search this view's own children.
        View mView = LayoutInflater.from(context).inflate(R.layout.camera_layout_controller_tool_bar, this, true);
        mTvElectric = (DrawableTextView) mView.findViewById(R.id.tv_electric);
        mLlRecordLayout = (LinearLayout) mView.findViewById(R.id.ll_record);
        mTvRecordTime = (TextView) mView.findViewById(R.id.tv_record_time);
        mDtvTemperature = (DrawableTextView) mView.findViewById(R.id.tv_temperature);
        mDtvHumidity = (DrawableTextView) mView.findViewById(R.id.tv_humidity);
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Only shows the battery view when support was declared, and never hides it. The text and icon
     * stay as the last showElectric call left them.
     */
    public void visiblityElectric() {
        if (mIsElectric) {
            mTvElectric.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other show methods, this ignores both the support flag and the play mode, so it
     * always makes the battery visible.
     */
    public void showElectric(String electric, int electricDraw) {
        mTvElectric.setText(electric);
        mTvElectric.setDrawable(2, getResources().getDrawable(electricDraw), DensityUtil.dip2px(TV_WIDTH), DensityUtil.dip2px(TV_HEIGHT));
        mTvElectric.setVisibility(VISIBLE);
    }

    public void hideElectric() {
        mTvElectric.setVisibility(GONE);
    }

    public void isSupportElectric(boolean isSupportElectric) {
        mIsElectric = isSupportElectric;
    }

    public void isSupportTemperature(boolean isSupportTemperature) {
        mIsTempearture = isSupportTemperature;
    }

    public void isSupportHumidity(boolean isSupportHumidity) {
        mIsHumidity = isSupportHumidity;
    }

    public void showTemperature(String temperature) {
        // In any mode other than 0 the call does nothing, and a visible temperature view stays
        // visible.
        if (playMode == 0) {
            if (mIsTempearture) {
                // A null argument keeps the previous text. stopRecordRefresh relies on this to
                // re-show the last value without knowing it.
                if (temperature != null) {
                    mDtvTemperature.setText(temperature);
                }
                mDtvTemperature.setVisibility(VISIBLE);
            }
        }
    }

    public void hideTemperature() {
        mDtvTemperature.setVisibility(GONE);
    }


    public void showHumdity(String humdity) {
        // Same rules as showTemperature: mode 0 and the humidity flag are both required, and null
        // keeps the old text.
        if (playMode == 0) {
            if (mIsHumidity) {
                if (humdity != null) {
                    mDtvHumidity.setText(humdity);
                }
                mDtvHumidity.setVisibility(VISIBLE);
            }
        }
    }

    public void hideHumdity() {
        mDtvHumidity.setVisibility(GONE);
    }

    public void startRecordRefresh() {
        mLlRecordLayout.setVisibility(VISIBLE);
        // Resets the displayed time before the first updateRecordTime call arrives.
        mTvRecordTime.setText("00:00:00");
        hideElectric();
        hideTemperature();
        hideHumdity();
    }

    public void stopRecordRefresh() {
        // Only in mode 0 are the indicators restored after recording. Other modes just hide the
        // timer row.
        if (playMode == 0) {
            mLlRecordLayout.setVisibility(GONE);
            visiblityElectric();
            showTemperature(null);
            showHumdity(null);
        } else {
            mLlRecordLayout.setVisibility(GONE);
        }
    }

    public  void updateRecordTime(String timeFormat) {
        // Any time update shows the row again, so an update that arrives after stopRecordRefresh
        // makes the row reappear.
        if (mLlRecordLayout.getVisibility() != View.VISIBLE) {
            mLlRecordLayout.setVisibility(View.VISIBLE);
        }
        mTvRecordTime.setText(timeFormat);
    }

    /**
     * Hides the three indicators but leaves playMode unchanged, so a later stopRecordRefresh in
     * mode 0 can show them again.
     */
    public void showPlayback() {
        mTvElectric.setVisibility(GONE);
        mDtvTemperature.setVisibility(GONE);
        mDtvHumidity.setVisibility(GONE);
    }
}
