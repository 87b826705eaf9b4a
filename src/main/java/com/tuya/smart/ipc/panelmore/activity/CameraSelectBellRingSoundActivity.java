/*
 * List screen for choosing the doorbell ring sound. It creates a
 * CameraSelectBellRingSoundPresenter for the device, shows the ipc_settings_ring_tune_select title
 * and forwards each row check to the presenter.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSelectBellRingSoundPresenter;

/**
 * 门铃铃声
 */
public class CameraSelectBellRingSoundActivity extends PanelMoreListActivity<CameraSelectBellRingSoundPresenter> {

    public static Intent getGotoCameraSelectBellRingSoundActivityIntent(String devId, Context context) {
        return intent(context, CameraSelectBellRingSoundActivity.class, devId);
    }

    @Override
    CameraSelectBellRingSoundPresenter createPresenter() {
        return new CameraSelectBellRingSoundPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_ring_tune_select);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
