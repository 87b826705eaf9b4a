package com.tuya.smart.ipc.old.panelmore.model;

import java.util.List;

public interface ICameraElectricModel extends IListModel {

    List getListShowData();

    int getMinElectricTip();

    int getMaxElectricTip();

    int getLowPowerLevelValue();

    void setLowPowerLevelValue(int value);

    void putElectricLowPowerLevelValue();
}
