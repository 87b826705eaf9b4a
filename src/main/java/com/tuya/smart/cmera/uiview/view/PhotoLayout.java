/*
 * Shows a photo loaded from a local file, with an optional tip, then fades itself out. loadImage
 * hands the file URI to a Fresco controller and starts or restarts a single alpha animator. The
 * animator's listener makes the layout visible when the fade starts and GONE when it ends.
 * Detaching from the window cancels and drops the animator, so a later load builds a fresh one.
 */
package com.tuya.smart.cmera.uiview.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.cmera.uiview.R;

import java.io.File;

public class PhotoLayout extends LinearLayout {

    private SimpleDraweeView mIvPhoto;
    private TextView mTipTxt;
    private TextView mTvGotoPhoto;
    private ObjectAnimator alphaAnimator;

    public PhotoLayout(Context context) {
        super(context);
        initView(context);
    }

    public PhotoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.camera_photo_layout, this, true);
        mIvPhoto = (SimpleDraweeView) itemView.findViewById(R.id.camera_photo_sdv);
        mTipTxt = (TextView) itemView.findViewById(R.id.camera_photo_tv);
        mTvGotoPhoto = (TextView) itemView.findViewById(R.id.camera_tv_goto_photos);
    }

    public void loadImage(String path, String tip) {
        // An empty or null tip keeps whatever text the tip view already shows.
        if (!TextUtils.isEmpty(tip)) {
            mTipTxt.setText(tip);
        }
        Uri uri = Uri.fromFile(new File(path));

        if (uri != null) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .build();
            mIvPhoto.setController(controller);

            alphaAnimation();
        }

    }

    private void alphaAnimation() {
        if (alphaAnimator != null) {
            // Cancelling before starting restarts a running fade from full opacity instead of
            // letting it continue.
            alphaAnimator.cancel();
            alphaAnimator.start();
            return;
        }
        // The keyframes 1, 1, 1, 0 split the run into three equal parts. The view stays fully
        // opaque for the first two and fades to transparent in the last, so roughly the final
        // third of the 3000 ms does the fading.
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f, 1.0f, 0.0f);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                PhotoLayout.this.setVisibility(VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends GONE rather than INVISIBLE, so the layout takes no space until the next
                // load.
                PhotoLayout.this.setVisibility(GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimator.setDuration(3000);
        alphaAnimator.start();
    }

    /**
     * Exposes the go-to-photos text view; no click handler is attached to it here.
     */
    public View getPhotoBtn() {
        return mTvGotoPhoto;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }
}
