/*
 * SD card settings screen. The presenter is built and at once asks whether a card is present, and
 * its answers arrive as the show and dismiss calls here. All state dialogs share one slot, so a
 * new state closes the one on screen; a present card closes it and asks for the storage figures.
 * Row actions go straight to the presenter.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.StoragePresenter;
import com.tuya.smart.ipc.panelmore.view.IStorageCardView;
import com.tuya.smart.utils.DialogUtil;

/**
 * SD 卡: 状态, 容量, 本地录像开关与模式, 格式化
 */
public class CameraStorageCardActivity extends PanelMoreListActivity<StoragePresenter> implements IStorageCardView {

    /**
     * The one state dialog on screen, or null.
     */
    private AlertDialog mStateDialog;

    public static Intent getStorageCardActivityIntent(String devId, Context context) {
        return intent(context, CameraStorageCardActivity.class, devId);
    }

    @Override
    StoragePresenter createPresenter() {
        StoragePresenter presenter = new StoragePresenter(this, this, mDevId);
        // Asked before the presenter is returned; the answer comes later through this view.
        presenter.requestIsExistSDcard();
        return presenter;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_settings);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean open) {
        mPresenter.onSwitch(id, open);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        mPresenter.onChecked(id, checked);
    }

    private void showState(int messageResId) {
        // Closing the old dialog first keeps at most one state dialog on screen.
        dismissState();
        mStateDialog = DialogUtil.createDialog(this, "", getString(messageResId), getString(R.string.ty_confirm), "", "", null);
        mStateDialog.show();
    }

    @Override
    public void showSDCardNoneDialog() {
        showState(R.string.ipc_sdcard_none);
    }

    private void dismissState() {
        if (mStateDialog != null) {
            mStateDialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            mStateDialog = null;
        }
    }

    /** 有卡且正常: 取容量 */
    @Override
    public void dismissSDCardNoneDialog() {
        dismissState();
        // The storage request follows only the card-present answer.
        mPresenter.requestSDStorage();
    }

    @Override
    public void showSDCardErrorDialog() {
        showState(R.string.ipc_sdcard_error);
    }

    @Override
    public void showSDCardMerroylessDialog() {
        showState(R.string.ipc_sdcard_full);
    }

    @Override
    public void showSDCardFormat() {
        showState(R.string.pps_formate_sd);
    }

    @Override
    public void showTimeOutDialog() {
        showState(R.string.ipc_sdcard_timeout);
    }

    @Override
    public void showRecycleView() {
    }

    @Override
    public void confirmSDCardFormatDialog() {
        DialogUtil.showConfirmDialog(this, getString(R.string.ipc_sdcard_format_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The card is formatted only on the positive button; any other button does
                // nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.formatSDcard();
                }
            }
        });
    }
}
