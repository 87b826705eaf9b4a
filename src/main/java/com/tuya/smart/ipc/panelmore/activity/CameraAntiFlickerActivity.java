/*
 * List screen for anti-flicker frequency. It creates a CameraAntiFlickerPresenter for the device
 * id, shows the ipc_settings_anti_flicker title and forwards each row check to the presenter
 * unchanged.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraAntiFlickerPresenter;

/**
 * 防闪烁: 每个频率一行, 选中即下发
 */
public class CameraAntiFlickerActivity extends PanelMoreListActivity<CameraAntiFlickerPresenter> {

    /**
     * Builds the start intent through the shared intent helper, carrying only the device id.
     */
    public static Intent getGotoAntiFlickerActivityIntent(String devId, Context context) {
        return intent(context, CameraAntiFlickerActivity.class, devId);
    }

    @Override
    CameraAntiFlickerPresenter createPresenter() {
        return new CameraAntiFlickerPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_anti_flicker);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
