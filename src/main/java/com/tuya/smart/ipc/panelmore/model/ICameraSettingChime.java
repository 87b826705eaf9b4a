/*
 * Contract for the chime settings page model. It covers ring volume as a progress value, a runtime
 * value that can be read and set, removing a ring mode, and display items.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface ICameraSettingChime extends IPanelMoreModel {

    int getVolumeProgress();

    void controlRingVolume(int progress);

    int getRuntimeValue();

    void setRuntimeValue(int value);

    void removeRing(DoorBellRingMode ringMode);

    String getDevId();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked);

    /**
     * Receives slider changes for the item with this feature id, alongside onOperate for taps and
     * switches.
     */
    void onOpreateProgressChanged(String funcId, int progress);

    List<IDisplayableItem> getListShowData();
}
