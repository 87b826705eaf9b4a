/*
 * Binds data point 169 to the MOTION_MONITOR action with the MOTION_SCREEN_SETTING sub-action; it
 * shares that action with data point 168 and differs only by sub-action.
 */
package com.tuya.smart.camera.devicecontrol.operate.dp;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 设置区域检测的画面
 */
public class DpMotionDesignatedScreenSetting extends BaseDpOperator {

    public static final String ID = "169";

    public DpMotionDesignatedScreenSetting(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraNotifyModel.ACTION getNotifyAction() {
        return CameraNotifyModel.ACTION.MOTION_MONITOR;
    }

    @Override
    protected CameraNotifyModel.SUB_ACTION getNotifySubAction() {
        return CameraNotifyModel.SUB_ACTION.MOTION_SCREEN_SETTING;
    }

    /**
     * Declared public, unlike DpDuplex's override, so any caller can read the ID.
     */
    @Override
    public String getDpId() {
        return ID;
    }

}
