/*
 * Adds to the list model a low battery tip level with its allowed range, and a call to push that
 * level.
 */
package com.tuya.smart.ipc.old.panelmore.model;

public interface ICameraElectricModel extends IListModel {

    int getMinElectricTip();

    int getMaxElectricTip();

    int getLowPowerLevelValue();

    void setLowPowerLevelValue(int value);

    void putElectricLowPowerLevelValue();
}
