/*
 * Main camera settings screen. It creates a CameraSettingPresenter and forwards clicks, switch
 * changes and third-party support link clicks to it. It gives the presenter ways to start
 * activities for a result, show toasts and close with a result code. On back press, the presenter
 * runs exitNormal before the default back handling.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSettingPresenter;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingView;

import unnamed.ToastUtils;

/**
 * 摄像头设置首页 ("更多"): 设备名, 信息, 位置, 各项设置, 固件, 帮助, 重启, 移除
 */
public class CameraSettingActivity extends PanelMoreListActivity<CameraSettingPresenter> implements ICameraSettingView {

    @Override
    CameraSettingPresenter createPresenter() {
        return new CameraSettingPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_title);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean open) {
        // Switch changes go to the presenter's onSwitch, not to an onSwitched method.
        mPresenter.onSwitch(id, open);
    }

    @Override
    public void onThirdSupportClick(String url) {
        mPresenter.onThirdSupportClick(url);
    }

    @Override
    public void gotoActivity(Intent intent, int requestCode) {
        // The request code from the presenter is passed on, so results come back to this activity.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void exit(int resultCode) {
        // The result is set before finish so that the calling screen receives it.
        setResult(resultCode);
        finish();
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(this, resId);
    }

    @Override
    public void onBackPressed() {
        // exitNormal runs before super.onBackPressed, while the activity is still open.
        mPresenter.exitNormal(this);
        super.onBackPressed();
    }
}
