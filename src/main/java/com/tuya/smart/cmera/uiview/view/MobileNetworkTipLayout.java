/*
 * Shows a tip bar that stays for a fixed time and then fades away, with a close button. show runs
 * a 3000 ms alpha animator on this view, created once and reused. Its listener makes the view
 * visible at start and gone at end. The close button cancels the animator and hides the view.
 * Detaching cancels and drops the animator, so the next show builds a new one.
 */
package com.tuya.smart.cmera.uiview.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

public class MobileNetworkTipLayout extends LinearLayout {

    private TextView mTipTxt;

    private ImageView mClose;

    private ObjectAnimator alphaAnimator;

    public MobileNetworkTipLayout(Context context) {
        super(context);
        initView(context);
    }

    public MobileNetworkTipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MobileNetworkTipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.camera_mobile_network_tip_layout, this, true);
        mTipTxt = (TextView) mView.findViewById(R.id.camera_network_tip);
        mClose = (ImageView) mView.findViewById(R.id.camera_network_tip_close);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alphaAnimator != null) {
                    // A cancel also fires the end callback, which hides the view. The explicit
                    // GONE below covers the case where no animator exists yet.
                    alphaAnimator.cancel();
                }
                setVisibility(GONE);
            }
        });
    }

    public void show() {
        alphaAnimation();
    }

    private void alphaAnimation() {
        if (alphaAnimator != null) {
            // Cancel then start replays from the beginning. Cancel fires onAnimationEnd, which
            // sets GONE, and then start's onAnimationStart sets VISIBLE again.
            alphaAnimator.cancel();
            alphaAnimator.start();

        } else {
            // The four values are spread evenly over the animation's progress. The view stays
            // fully opaque for the first two thirds, then fades to transparent in the last third.
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f, 1.0f, 0.0f);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The view is hidden once it has faded to alpha 0. The next start sets alpha
                    // back to 1.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            alphaAnimator.setDuration(3000);
            alphaAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //视图脱离窗口时释放动画资源。
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            // Dropping the reference makes the next show create and configure a fresh animator.
            alphaAnimator = null;
        }
    }
}
