/*
 * Doorbell chime settings list. It forwards row clicks and slider changes to a
 * CameraSettingChimePresenter and shows or hides a chime run time NumberDialog when the presenter
 * asks. The dialog is bounded by MIN_RUN_TIME and MAX_RUN_TIME and starts at the presenter's
 * current run time. A picked value goes back through setRuntimeValue.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSettingChimePresenter;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

/**
 * 门铃铃声设置: 类型, 配对铃铛, 铃声, 响铃时长, 音量, 移除铃铛
 */
public class CameraSettingBellChimeActivity extends PanelMoreListActivity<CameraSettingChimePresenter> implements ICameraSettingBellChimeView {

    /**
     * Lower and upper bounds handed to NumberDialog for the chime run time.
     */
    private static final int MIN_RUN_TIME = 1;
    private static final int MAX_RUN_TIME = 60;

    /**
     * The open run time dialog, or null once hideChimeRuntimeDialog has closed it.
     */
    private AlertDialog mRuntimeDialog;

    public static Intent gotoSettingBellChimeActivity(String devId, Context context) {
        return intent(context, CameraSettingBellChimeActivity.class, devId);
    }

    @Override
    CameraSettingChimePresenter createPresenter() {
        // This presenter takes the device id before the view, unlike the other list screens'
        // presenters.
        return new CameraSettingChimePresenter(this, mDevId, this);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_ring);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public void showChimeRuntimDialog() {
        // The dialog reference is kept so the presenter can close it through
        // hideChimeRuntimeDialog.
        mRuntimeDialog = NumberDialog.show(this, getString(R.string.ipc_digital_chime_time), MIN_RUN_TIME, MAX_RUN_TIME,
                mPresenter.getChimeRunTime(), new NumberDialog.OnNumberListener() {
                    @Override
                    public void onNumber(int value) {
                        // Only setRuntimeValue is called here, with no separate put call after it
                        // as on the battery screen.
                        mPresenter.setRuntimeValue(value);
                    }
                });
    }

    @Override
    public void hideChimeRuntimeDialog() {
        // The null check makes a repeat call, or one with no dialog open, do nothing.
        if (mRuntimeDialog != null) {
            mRuntimeDialog.dismiss();
            mRuntimeDialog = null;
        }
    }
}
