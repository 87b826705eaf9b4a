package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.List;

public interface IMotionMonitorModel extends IListModel {

    List getListShowData();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked);
}
