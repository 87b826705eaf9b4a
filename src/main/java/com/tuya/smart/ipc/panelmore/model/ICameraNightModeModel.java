/*
 * Contract for the night mode page model. A night status mode can be chosen directly, display
 * items are supplied, and item actions come back by feature id.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface ICameraNightModeModel extends IPanelMoreModel {

    void chooseNightMode(NightStatusMode nightStatusMode);

    List<IDisplayableItem> getListShowData();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked);
}
