/*
 * List screen for motion detection sensitivity. It creates a CameraMotionSensitivityPresenter for
 * the device and forwards each row check to it unchanged.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraMotionSensitivityPresenter;

/**
 * 移动侦测灵敏度
 */
public class CameraMotionSensitivityActivity extends PanelMoreListActivity<CameraMotionSensitivityPresenter> {

    /**
     * Builds the start intent through the shared helper, carrying only the device id.
     */
    public static Intent getCameraMotionSensitivityActivityIntent(String devId, Context context) {
        return intent(context, CameraMotionSensitivityActivity.class, devId);
    }

    @Override
    CameraMotionSensitivityPresenter createPresenter() {
        return new CameraMotionSensitivityPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_motion_sensitivity_settings);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
