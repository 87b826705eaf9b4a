/*
 * Settings screen for sound detection sensitivity. Unlike the sound check screen, it forwards only
 * check events, so clicks and switches fall through to the empty handlers in
 * PanelMoreListActivity.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSoundSensitivityPresenter;

/**
 * 声音侦测灵敏度
 */
public class CameraSoundSensitivityActivity extends PanelMoreListActivity<CameraSoundSensitivityPresenter> {

    public static Intent getCameraSoundSensitivityActivityIntent(String devId, Context context) {
        return intent(context, CameraSoundSensitivityActivity.class, devId);
    }

    @Override
    CameraSoundSensitivityPresenter createPresenter() {
        // Passes this activity as both of the presenter's first two arguments, plus the inherited
        // device id.
        return new CameraSoundSensitivityPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_sensitivity_settings);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        // Each selected sensitivity row reaches the presenter here, keyed by its row id.
        mPresenter.onChecked(id, checked);
    }
}
