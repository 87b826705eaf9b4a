/*
 * Redeclares onOperate without a body, so each implementation must handle operations itself
 * instead of getting the empty default.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

public interface IMotionMonitorModel extends IListModel {

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked);
}
