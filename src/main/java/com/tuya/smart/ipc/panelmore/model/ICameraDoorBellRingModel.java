/*
 * Model contract for the doorbell ring page: reports ring status as an int, builds rows, adds a
 * ring mode and handles checked items.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface ICameraDoorBellRingModel extends IPanelMoreModel {

    int getRingExistStatus();

    List<IDisplayableItem> getListShowData();

    void addRing(DoorBellRingMode mode);

    void onOperateCheck(String operateId, boolean isChecked);
}
