package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.List;

/**
 * The model of an old panel list screen: its rows, and what is done on one (nothing, unless the model takes it).
 */
public interface IListModel {

    List getListShowData();

    default void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
    }
}
