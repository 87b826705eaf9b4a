/*
 * Contract the settings home page uses: list building, click and switch routing by item id,
 * naming, restart and removal, PIR staging and publishing, and firmware checks. CameraSettingModel
 * reports results as handler messages, not return values.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraSettingModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    String getDevId();

    void updateDeviceName();

    void restartDevice();

    void removeShareDevice();

    void removeDevice();

    int getPIRValue();

    void setPIRValue(PIRMode mode);

    void publishPIR();

    void onOperateClickItem(String id);

    void onOperateSwitchItem(String id, boolean open);

    String getDeviceName();

    void renameTitle(String name);

    String getUUID();

    void checkVersion();
}
