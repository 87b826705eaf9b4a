/*
 * Base for camera settings list screens. It packs the device id into the launch intent, creates
 * the subclass's presenter once the list activity is created, and relays resume, pause and destroy
 * to that presenter. Row events default to no-ops, so each subclass overrides only the ones its
 * rows emit.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter;

/**
 * 一个摄像头设置列表页: 由 presenter 驱动, 生命周期转给它; 行的操作由子类转给 presenter
 */
public abstract class PanelMoreListActivity<P extends BasePresenter> extends BaseListActivity {

    protected P mPresenter;

    static Intent intent(Context context, Class<?> screen, String devId) {
        Intent intent = new Intent(context, screen);
        // Every screen launched through this helper carries the device id under this same key.
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate has returned, so mPresenter is null until then.
        mPresenter = createPresenter();
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onSwitched(String id, boolean open) {
    }

    @Override
    public void onChecked(String id, boolean checked) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only presenters that extend BasePanelMorePresenter get resume and pause calls; all
        // others are skipped.
        if (mPresenter instanceof BasePanelMorePresenter) {
            ((BasePanelMorePresenter) mPresenter).onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter instanceof BasePanelMorePresenter) {
            ((BasePanelMorePresenter) mPresenter).onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the activity's own destroy runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
