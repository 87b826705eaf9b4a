/*
 * List screen for the doorbell chime type. It creates a SelectChimePresenter for the device and
 * forwards each row check to it unchanged.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.SelectChimePresenter;

/**
 * 门铃铃声类型
 */
public class CameraSelectBellChimeActivity extends PanelMoreListActivity<SelectChimePresenter> {

    /**
     * Builds the start intent through the shared helper, carrying only the device id.
     */
    public static Intent gotoSelectBellChimeActivity(String devId, Context context) {
        return intent(context, CameraSelectBellChimeActivity.class, devId);
    }

    @Override
    SelectChimePresenter createPresenter() {
        return new SelectChimePresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panel_setting_chime);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
