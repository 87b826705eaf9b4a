/*
 * Shows a blinking record icon next to a chronometer that counts recording time. Starting resets
 * the count to zero, starts the icon animation and shows the layout. Stopping halts the timer,
 * clears the animation and hides the layout.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tuya.smart.cmera.uiview.R;

public class ChronometerLayout extends LinearLayout {

    private ImageView mRecordIv;

    private Chronometer mTimer;

    private Animation myAnimation;

    public ChronometerLayout(Context context) {
        super(context);
        initView(context);
    }

    public ChronometerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChronometerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.chronometer_view, this, true);
        mRecordIv = (ImageView) mView.findViewById(R.id.iv_record_tip);
        mTimer = (Chronometer) mView.findViewById(R.id.camera_record_timer);
    }


    public void startRecordRefresh(Context context) {
        // A base of the current elapsed time makes the display begin at zero.
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
        // The animation is loaded on the first start and reused by every later start.
        if (myAnimation == null)
            myAnimation = AnimationUtils.loadAnimation(context, R.anim.record_anim);
        mRecordIv.startAnimation(myAnimation);
        setVisibility(VISIBLE);
    }

    public void stopRecordRefresh() {
        if (mTimer != null) {
            mTimer.stop();
            // Resetting the base sets the display back to zero while the layout is hidden.
            mTimer.setBase(SystemClock.elapsedRealtime());
        }
        // Clearing removes the blinking so the icon isn't left mid-animation when shown again.
        mRecordIv.clearAnimation();
        setVisibility(GONE);
    }


}
