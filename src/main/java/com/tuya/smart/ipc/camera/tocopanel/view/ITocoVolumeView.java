/*
 * Lists what the volume settings screen offers its presenter: a loading indicator, toasts, a front
 * check and the settings rows to show.
 */
package com.tuya.smart.ipc.camera.tocopanel.view;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ITocoVolumeView {

    boolean isFront();

    void showLoading();

    void hideLoading();

    void showToast(int resId);

    void updateSettingList(List<IDisplayableItem> list);
}
