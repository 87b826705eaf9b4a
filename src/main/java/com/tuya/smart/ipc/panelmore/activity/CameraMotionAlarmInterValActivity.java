/*
 * List screen for the motion alarm interval. It creates a CameraMotionAlarmInterValPresenter for
 * the device, shows the ipc_settings_alarm_interval title and sends every row check to the
 * presenter.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraMotionAlarmInterValPresenter;

/**
 * 报警间隔
 */
public class CameraMotionAlarmInterValActivity extends PanelMoreListActivity<CameraMotionAlarmInterValPresenter> {

    /**
     * Builds the start intent through the shared helper, carrying only the device id.
     */
    public static Intent getCameraMotionAlarmInterValActivityIntent(String devId, Context context) {
        return intent(context, CameraMotionAlarmInterValActivity.class, devId);
    }

    @Override
    CameraMotionAlarmInterValPresenter createPresenter() {
        return new CameraMotionAlarmInterValPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_alarm_interval);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
