/*
 * Basic function list screen. It creates a CameraFunctionPresenter, has it fill the list right
 * away, and forwards row clicks and switch changes to it.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraFunctionPresenter;

/**
 * 基础功能: 指示灯, 翻转, 水印, 全彩, 宽动态, 对讲方式, 防闪烁, 校准, 电池锁
 */
public class CameraFunctionActivity extends PanelMoreListActivity<CameraFunctionPresenter> {

    public static Intent getGotoFunctionActivityIntent(String devId, Context context) {
        return intent(context, CameraFunctionActivity.class, devId);
    }

    @Override
    CameraFunctionPresenter createPresenter() {
        CameraFunctionPresenter presenter = new CameraFunctionPresenter(this, this, mDevId);
        // The list is filled before the presenter is handed back, so rows exist from the moment
        // the presenter does.
        presenter.updateSettingList();
        return presenter;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_feature_list);
    }

    @Override
    public void onClick(String id) {
        // Row ids pass through unchanged, so the presenter alone decides what each row does.
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean open) {
        mPresenter.onSwitched(id, open);
    }
}
