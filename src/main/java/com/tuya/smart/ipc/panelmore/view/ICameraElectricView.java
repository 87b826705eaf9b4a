/*
 * View contract for battery settings: refresh the list, show or hide loading, and close the
 * low-power dialog.
 */
package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraElectricView {

    void updateSettingList(List<IDisplayableItem> list);

    void showLoading();

    void hideLoading();

    void hideLowPowerDialog();
}
