/*
 * Model contract for a func list page: builds rows, finds a func by id, gives the device id and
 * starts calibration.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface ICameraFuncModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    ICameraFunc getCameraFuncById(String id);

    String getDevId();

    void startCalibrate();
}
