/*
 * List screen for PIR sensitivity. It creates a CameraPIRPresenter for the device and forwards
 * each row check to it unchanged.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraPIRPresenter;

/**
 * PIR 灵敏度
 */
public class CameraPIRActivity extends PanelMoreListActivity<CameraPIRPresenter> {

    public static Intent getGotoPIRActivityIntent(String devId, Context context) {
        return intent(context, CameraPIRActivity.class, devId);
    }

    @Override
    CameraPIRPresenter createPresenter() {
        return new CameraPIRPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_pir_settings);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
