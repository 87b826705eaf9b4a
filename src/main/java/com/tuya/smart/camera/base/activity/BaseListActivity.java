/*
 * onCreate sets the list layout, the toolbar and the title from getActivityTitle. It then attaches
 * a vertical RecyclerView whose DisplayableItemAdapter is given this activity for both arguments.
 * Rows arrive through updateSettingList, and screens open through gotoActivity.
 */
package com.tuya.smart.camera.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.DisplayableItemAdapter;
import com.tuya.smart.cmera.uiview.adapter.OnItemOperateListener;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.ToastUtils;

/**
 * A camera settings screen: a titled list of IDisplayableItem rows; what is done on a row comes back to the
 * subclass as onClick, onSwitched, onChecked or onProgressChanged with the row's id.
 */
public abstract class BaseListActivity extends BaseCameraActivity implements IBaseListView, OnItemOperateListener {

    private DisplayableItemAdapter mAdapter;

    /**
     * Called inside onCreate after BaseCameraActivity.onCreate has set mDevId, so an
     * implementation may already use mDevId.
     */
    public abstract String getActivityTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_base_list);
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled();
        RecyclerView list = findViewById(R.id.rv_setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DisplayableItemAdapter(this, this);
        list.setAdapter(mAdapter);
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        // Replaces all rows and redraws the whole list. mAdapter exists only after onCreate, so a
        // call before it throws NullPointerException.
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    public void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
    }

    @Override
    public void onThirdSupportClick(String url) {
    }
}
