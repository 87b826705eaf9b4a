/*
 * Shows a waiting message beside an image whose drawable is a frame animation. The animation
 * starts when text is set or the image is shown, and stops when the image is hidden or the view
 * leaves the window.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

public class CameraWaitingTextView extends RelativeLayout {

    private TextView waitingTxt;

    private ImageView waitingIv;

    private AnimationDrawable animationDrawable;

    public CameraWaitingTextView(Context context) {
        this(context, null);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.camera_textview_waiting, this, true);
        waitingTxt =  (TextView) findViewById(R.id.waiting_tv);
        waitingIv =  (ImageView) findViewById(R.id.waiting_iv);
        // The cast needs the layout image's drawable to be an AnimationDrawable. If it has no
        // drawable this is null: the visibility methods check for null, but setWaitingTxt does
        // not.
        animationDrawable = (AnimationDrawable) waitingIv.getDrawable();
    }

    public void setWaitingTxt(int resId) {
        waitingTxt.setText(resId);
        // Setting the text starts the animation even if the image is currently gone.
        animationDrawable.start();
    }

    public void setWaitingIvVisibility(boolean isVisibility) {
        if (isVisibility) {
            waitingIv.setVisibility(VISIBLE);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            // The animation is stopped only while running, and then the image is hidden.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            waitingIv.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame animation when the view leaves the window, so it doesn't keep cycling.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
