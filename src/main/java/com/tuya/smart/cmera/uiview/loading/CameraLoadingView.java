package com.tuya.smart.cmera.uiview.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.tuya.smart.cmera.uiview.R;

/**
 * The loading and error cover of the camera's video: an ErrorLoadingView whose error also offers a retry text.
 */
public class CameraLoadingView extends ErrorLoadingView {

    public CameraLoadingView(Context context) {
        super(context);
    }

    public CameraLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorTextBtnVisibility(int visibility) {
        findViewById(R.id.tv_error_retry).setVisibility(visibility);
    }
}
