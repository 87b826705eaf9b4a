/*
 * Model contract for battery settings: a low-power level with getter and setter, a separate put
 * call, and min and max tips.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface ICameraElectricModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    int getMinElectricTip();

    int getMaxElectricTip();

    int getLowPowerLevelValue();

    void setLowPowerLevelValue(int lowPowerLevelValue);

    void putElectricLowPowerLevelValue();
}
