/*
 * Contract for the motion monitor page model. It pairs a support check with an on/off state for
 * motion monitoring, sound detection and the motion screen, and supplies display items that take
 * actions back by feature id.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface IMotionMonitorModel extends IPanelMoreModel {

    String getDevId();

    boolean isSupportMotionMonitor();

    boolean isMotionMonitorOpen();

    boolean isSupportSoundCheck();

    boolean isSoundOpen();

    boolean isSupportMotionScreen();

    boolean isMotionScreenOpen();

    boolean getScreenNapShot();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked);

    List<IDisplayableItem> getListShowData();
}
