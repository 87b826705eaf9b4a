/*
 * Shows a list screen of camera firmware details and hands row clicks and pause/resume to a
 * FirmWarePresenter built for mDevId. Teardown runs from onPause when the activity is finishing,
 * or from onDestroy, whichever comes first. A flag makes sure it runs only once. The presenter can
 * close this screen and the camera screens through exit, or show a message through showToast.
 */
package com.tuya.smart.ipc.camera.ota.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.ipc.camera.ota.R;
import com.tuya.smart.ipc.camera.ota.presenter.FirmWarePresenter;
import com.tuya.smart.ipc.camera.ota.view.IFirmWareInfoView;

import unnamed.ToastUtils;

public class CameraFirmwareinfoActivity extends BaseListActivity implements IFirmWareInfoView {

    private static final String TAG = CameraFirmwareinfoActivity.class.getSimpleName();
    private FirmWarePresenter mPresenter;
    /**
     * Set by destory so that presenter.onDestroy runs at most once, even though both onPause and
     * onDestroy call it.
     */
    private boolean isDestoryed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the base list activity's setup has already run when the
        // presenter is given mDevId.
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new FirmWarePresenter(this, this, mDevId);
    }

    private void destory() {
        if (isDestoryed) {
            return;
        }
        mPresenter.onDestroy();
        isDestoryed = true;
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    /**
     * Checkbox and switch events are ignored on this screen; only clicks reach the presenter.
     */
    @Override
    public void onChecked(String id, boolean checkStatus) {

    }

    @Override
    public void onSwitched(String id, boolean open) {

    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPuase();
        // Releasing the presenter here when finishing frees it early; the later onDestroy then
        // finds the flag set and returns.
        if (isFinishing()) {
            destory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.firmware_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.e(TAG, "onDestroy: ");
        destory();
    }


    @Override
    public void exit(int type) {
        // The type argument is ignored: this screen is finished and ActivityUtils.finishCamera is
        // called as well.
        finish();
        ActivityUtils.finishCamera();
    }

    @Override
    public void showToast(int id) {
        ToastUtils.showShort(this, id);
    }
}
