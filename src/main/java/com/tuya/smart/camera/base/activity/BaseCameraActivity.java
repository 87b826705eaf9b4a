/*
 * Base for camera screens: onCreate reads the device id, onResume and onPause keep isFront
 * current, and onDestroy clears any loading dialog before the activity is torn down. showLoading
 * and showToast wrap shared helpers.
 */
package com.tuya.smart.camera.base.activity;

import android.os.Bundle;

import com.tuya.smart.cmera.uiview.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.LoadingUtils;
import unnamed.ToastUtils;

/**
 * A camera screen: it reads the camera's device id from "extra_camera_uuid" and knows whether it is in front.
 */
public abstract class BaseCameraActivity extends BaseActivity {

    protected String mDevId;
    protected boolean isFront;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the launching Intent has no such string extra, so subclasses must call
        // super.onCreate before reading mDevId.
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onDestroy() {
        // Hides any dialog opened by showLoading before super.onDestroy runs, so none is left open
        // for a finished screen.
        hideLoading();
        super.onDestroy();
    }

    public void showLoading() {
        LoadingUtils.showLoading(this, R.string.base_loading);
    }

    public void hideLoading() {
        LoadingUtils.hideLoading();
    }

    public void showToast(int resId) {
        ToastUtils.show(this, resId);
    }
}
