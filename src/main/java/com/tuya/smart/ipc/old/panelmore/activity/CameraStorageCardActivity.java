/*
 * SD card settings page. On create it hides the settings list and asks StoragePresenter whether a
 * card exists and what storage it has. List clicks, switches and checks go to the presenter, which
 * calls back the dialog and list methods here. The no-card and timeout dialogs are tracked so that
 * at most one of each is showing; the error, full and formatting notices open a new dialog on
 * every call.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.StoragePresenter;
import com.tuya.smart.ipc.old.panelmore.view.IStorageCardView;
import com.tuya.smart.utils.DialogUtil;

/**
 * SD 卡: 容量, 录像开关与模式, 格式化; 无卡、卡损坏、卡满、格式化中与超时时提示
 */
public class CameraStorageCardActivity extends OldPanelListActivity implements IStorageCardView {

    private StoragePresenter mPresenter;
    private Dialog mNoneDialog;
    private Dialog mTimeOutDialog;

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_storage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list stays hidden until the presenter calls showRecycleView.
        findViewById(R.id.rv_setting_list).setVisibility(View.GONE);
        mPresenter = new StoragePresenter(this, this, mDevId);
        mPresenter.requestIsExistSDcard();
        mPresenter.requestSDStorage();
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

    private Dialog showMessage(int messageResId) {
        // A message dialog with an empty title and only a confirm button.
        Dialog dialog = DialogUtil.createDialog(this, "", getString(messageResId), getString(R.string.uispecs_confirm), "", "", null);
        dialog.show();
        return dialog;
    }

    @Override
    public void showSDCardNoneDialog() {
        // A new dialog is made only when none exists or the last one was closed, so repeated calls
        // don't stack dialogs.
        if (mNoneDialog == null || !mNoneDialog.isShowing()) {
            mNoneDialog = showMessage(R.string.ipc_sdcard_none);
        }
    }

    @Override
    public void dismissSDCardNoneDialog() {
        if (mNoneDialog != null) {
            mNoneDialog.dismiss();
            // Cleared so the next show creates a fresh dialog.
            mNoneDialog = null;
        }
    }

    @Override
    public void showRecycleView() {
        findViewById(R.id.rv_setting_list).setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimeOutDialog() {
        if (mTimeOutDialog == null || !mTimeOutDialog.isShowing()) {
            mTimeOutDialog = showMessage(R.string.ipc_sdcard_timeout);
        }
    }

    @Override
    public void showSDCardErrorDialog() {
        showMessage(R.string.ipc_sdcard_error);
    }

    @Override
    public void showSDCardMerroylessDialog() {
        showMessage(R.string.ipc_sdcard_memoryless);
    }

    @Override
    public void showSDCardFormat() {
        showMessage(R.string.ipc_sdcard_formatting);
    }

    @Override
    public void confirmSDCardFormatDialog() {
        DialogUtil.showConfirmDialog(this, "", getString(R.string.ipc_sdcard_format_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The card is formatted only when the positive button is chosen.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.formatSDcard();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Open tracked dialogs are dismissed before the presenter is destroyed.
        dismissSDCardNoneDialog();
        if (mTimeOutDialog != null) {
            mTimeOutDialog.dismiss();
        }
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
