/*
 * The view of a settings page: it replaces its row list, shows or hides a loading state, and
 * starts the Intents it is given.
 */
package com.tuya.smart.camera.base.view;

import android.content.Intent;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 设置列表页
 */
public interface IBaseListView {

    void updateSettingList(List<IDisplayableItem> list);

    void showLoading();

    void hideLoading();

    void gotoActivity(Intent intent);
}
