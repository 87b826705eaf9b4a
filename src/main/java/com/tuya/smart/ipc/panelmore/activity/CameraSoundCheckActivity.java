/*
 * Settings list screen for sound detection. PanelMoreListActivity supplies the list, the intent
 * helper and the lifecycle relay. This subclass only creates CameraSoundCheckPresenter, supplies
 * the title, and forwards every row click, switch toggle and check to the presenter by row id.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSoundCheckPresenter;

/**
 * 声音侦测: 开关与灵敏度
 */
public class CameraSoundCheckActivity extends PanelMoreListActivity<CameraSoundCheckPresenter> {

    /**
     * Builds the launch intent with the shared helper, so the device id travels under the same
     * extra key as every other settings screen.
     */
    public static Intent getGotoSoundCheckActivityIntent(String devId, Context context) {
        return intent(context, CameraSoundCheckActivity.class, devId);
    }

    @Override
    CameraSoundCheckPresenter createPresenter() {
        return new CameraSoundCheckPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_detected_switch_settings);
    }

    @Override
    public void onClick(String id) {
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
