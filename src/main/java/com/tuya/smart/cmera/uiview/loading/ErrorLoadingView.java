/*
 * A full-area status panel that switches between a spinning loading indicator, an error panel, and
 * hidden, driven by the integer passed to setState. init inflates the layout into this view,
 * caches the loading and error containers, loads one animation reused for every loading cycle, and
 * then hides the panel. The loading and error texts are only stored by their setters and are
 * copied onto the screen the next time setState shows that panel, so set them first. A tap on the
 * error panel calls the refresh listener, unless setFlag(true) makes this view intercept every
 * touch.
 */
package com.tuya.smart.cmera.uiview.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

public class ErrorLoadingView extends LinearLayout implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Loaded once in init; LOADING starts it on the spinner image and every other state cancels
     * it.
     */
    Animation animation = null;
    private View mView;
    private LinearLayout mLlLoading;
    private RelativeLayout mRlError;
    public static final int LOADING = 0;
    public static final int STOP_LOADING = 1;
    public static final int NO_DATA = 2;
    public static final int NO_NETWORK = 3;
    public static final int GONE = 4;
    public static final int LOADING_DIALOG = 5;
    private OnRefreshListener mListener;
    private String mLoadingText = "";
    private String mErrorText = "";
    private boolean mInterceptTouch=false;

    public interface OnRefreshListener {
        void refresh();
    }

    public ErrorLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ErrorLoadingView(Context context) {
        super(context);
        init(context);
    }

    public ErrorLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setRefrechListener(OnRefreshListener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.camera_layout_errorloading, this);
        imageView = (ImageView) mView.findViewById(R.id.iv_loading);
        mLlLoading = (LinearLayout) mView.findViewById(R.id.ll_loading);
        mRlError = (RelativeLayout) mView.findViewById(R.id.rl_error);
        animation = AnimationUtils.loadAnimation(context, R.anim.camera_loading_anim);
        mRlError.setOnClickListener(this);
        // GONE has no case of its own, so it takes the default branch, which cancels the animation
        // and hides the view.
        setState(GONE);
    }

    public void setState(int caseType) {
        // Made visible before the switch so the showing branches need no call of their own; the
        // hiding branches set GONE again at their end.
        setVisibility(View.VISIBLE);
        try {
            // LOADING_DIALOG, GONE and any unknown value all take the default branch and hide the
            // view, just as STOP_LOADING does.
            switch (caseType) {
                case LOADING:
                    mRlError.setVisibility(View.GONE);
                    mLlLoading.setVisibility(View.VISIBLE);
                    imageView.startAnimation(animation);
                    TextView tvLoading = (TextView) findViewById(R.id.tv_loading);
                    // Uses the text from the last setLoadingMsg call, or the empty default if it
                    // was never called.
                    tvLoading.setText(mLoadingText);
                    break;
                case STOP_LOADING:
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
                case NO_DATA:
                    animation.cancel();
                    mRlError.setVisibility(View.VISIBLE);
                    mLlLoading.setVisibility(View.GONE);
                    TextView tvError = (TextView) findViewById(R.id.tv_error);
                    tvError.setText(mErrorText);
                    break;
                // Shows the same result as NO_DATA, the error panel with mErrorText, so the
                // caller's message is what tells the two states apart.
                case NO_NETWORK:
                    animation.cancel();
                    mRlError.setVisibility(View.VISIBLE);
                    mLlLoading.setVisibility(View.GONE);
                    TextView tvNoNet = (TextView) findViewById(R.id.tv_error);
                    tvNoNet.setText(mErrorText);
                    break;
                default:
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
            }
        } catch (OutOfMemoryError e) {
        }
    }

    public void setLoadingMsg(String loadingMsg) {
        mLoadingText = loadingMsg;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorText = errorMsg;
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE, and applies it to the error icon
     * only.
     */
    public void setErrorImageVisibility(int visibility) {
        findViewById(R.id.iv_error).setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.refresh();
        }
    }
    public void setFlag(boolean flag){
        mInterceptTouch = flag;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes this view take every touch, so its children, including the
        // clickable error panel, get none and refresh is never called.
        if(mInterceptTouch){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
