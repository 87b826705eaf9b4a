/*
 * List screen for the local recording mode. It creates a CameraRecordModePresenter for the device
 * and forwards each row check, with its id and flag, to the presenter.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraRecordModePresenter;

/**
 * 本地录像模式
 */
public class CameraRecordModeActivity extends PanelMoreListActivity<CameraRecordModePresenter> {

    public static Intent gotoCameraRecordModeActivity(String devId, Context context) {
        return intent(context, CameraRecordModeActivity.class, devId);
    }

    @Override
    CameraRecordModePresenter createPresenter() {
        return new CameraRecordModePresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_record_mode_tips);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }
}
