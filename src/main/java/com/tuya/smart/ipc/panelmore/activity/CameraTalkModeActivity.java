/*
 * Settings list screen for the talk mode. It creates CameraTalkModePresenter once the base
 * activity is created and relays every click, switch toggle and check to it unchanged, along with
 * the row id that triggered it.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraTalkModePresenter;

/**
 * 对讲方式
 */
public class CameraTalkModeActivity extends PanelMoreListActivity<CameraTalkModePresenter> {

    public static Intent getGotoTalkModeActivityIntent(String devId, Context context) {
        return intent(context, CameraTalkModeActivity.class, devId);
    }

    @Override
    CameraTalkModePresenter createPresenter() {
        // Called once from PanelMoreListActivity.onCreate, with mDevId inherited from the base
        // classes.
        return new CameraTalkModePresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_talk_mode);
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
