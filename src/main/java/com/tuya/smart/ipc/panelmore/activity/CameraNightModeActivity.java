/*
 * List screen for night vision mode. It creates a CameraNightModePresenter for the device, shows
 * the ipc_basic_night_vision title and forwards row checks to the presenter.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraNightModePresenter;

/**
 * 夜视模式
 */
public class CameraNightModeActivity extends PanelMoreListActivity<CameraNightModePresenter> {

    public static Intent getGotoNightModeActivityIntent(String devId, Context context) {
        return intent(context, CameraNightModeActivity.class, devId);
    }

    @Override
    CameraNightModePresenter createPresenter() {
        return new CameraNightModePresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_night_vision);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
