/*
 * Binds data point 168 to the MOTION_MONITOR action with the MOTION_SWITCH sub-action; only the
 * sub-action tells it apart from data point 169.
 */
package com.tuya.smart.camera.devicecontrol.operate.dp;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 设置区域检测
 */
public class DpMotionDesignatedSwitch extends BaseDpOperator {

    public static final String ID = "168";

    public DpMotionDesignatedSwitch(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraNotifyModel.ACTION getNotifyAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }

    @Override
    protected CameraNotifyModel.SUB_ACTION getNotifySubAction() {
        return CameraNotifyModel.SUB_ACTION.MOTION_SWITCH;
    }

    /**
     * Declared public, unlike DpDuplex's override, so any caller can read the ID.
     */
    @Override
    public String getDpId() {
        return ID;
    }

}
