/*
 * Contract for the motion sensitivity page model: it supplies display items and receives actions
 * keyed by feature id.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface ICameraMotionSensitivityModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked);
}
