/*
 * Detection alarm list screen. It creates a MotionMonitorPresenter for the device and passes row
 * clicks, switch changes and checks to it unchanged, so the presenter decides what each row id
 * does.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.MotionMonitorPresenter;

/**
 * 侦测报警: 移动侦测, 区域, 追踪, 过滤, 声音, 定时
 */
public class CameraMotionMonitorActivity extends PanelMoreListActivity<MotionMonitorPresenter> {

    public static Intent getGotoMovementCheckActivityIntent(String devId, Context context) {
        return intent(context, CameraMotionMonitorActivity.class, devId);
    }

    @Override
    MotionMonitorPresenter createPresenter() {
        return new MotionMonitorPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_alarm_detected_feature_list);
    }

    @Override
    public void onClick(String id) {
        // Clicks, switches and checks each map to the presenter method of the same kind.
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean open) {
        mPresenter.onSwitched(id, open);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
