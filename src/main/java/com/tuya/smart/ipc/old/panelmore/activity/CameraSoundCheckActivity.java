package com.tuya.smart.ipc.old.panelmore.activity;

import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.SoundCheckPresenter;

/**
 * 声音侦测: 开关与灵敏度
 */
public class CameraSoundCheckActivity extends OldPanelListActivity {

    private SoundCheckPresenter mPresenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_detect_settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SoundCheckPresenter(this, this, mDevId);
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

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
