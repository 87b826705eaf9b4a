/*
 * Subclasses pass only a title resource and a presenter constructor. The presenter is made in
 * onCreate after the base class's own onCreate, using mDevId as it stands at that moment. From
 * then on every row callback goes straight to that presenter, and on destroy the presenter is told
 * before the base class tears down.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.presenter.IListPresenter;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

/**
 * An old panel screen: its title and its presenter, to which what is done on its rows is handed and which ends with it.
 */
public abstract class OldPanelActivity extends OldPanelListActivity {

    /**
     * Fits a presenter constructor that takes a context, a view and a device id, which lets a
     * subclass pass a reference such as CameraChimePresenter::new.
     */
    interface PresenterMaker {
        IListPresenter make(Context context, IBaseListView listView, String deviceId);
    }

    private final int mTitleResId;
    private final PresenterMaker mMaker;
    private IListPresenter mPresenter;

    OldPanelActivity(int titleResId, PresenterMaker maker) {
        mTitleResId = titleResId;
        mMaker = maker;
    }

    @Override
    public String getActivityTitle() {
        return getString(mTitleResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is handed to the presenter twice: as the context and as the list view.
        mPresenter = mMaker.make(this, this, mDevId);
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
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public void onDestroy() {
        // The presenter is released first, while the activity it refers to is still intact.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
