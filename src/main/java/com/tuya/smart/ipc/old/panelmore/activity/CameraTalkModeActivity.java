package com.tuya.smart.ipc.old.panelmore.activity;

import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.TalkModePresenter;

/**
 * 对讲方式: 单向或双向
 */
public class CameraTalkModeActivity extends OldPanelListActivity {

    private TalkModePresenter mPresenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_talk_mode_select);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new TalkModePresenter(this, this, mDevId);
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
