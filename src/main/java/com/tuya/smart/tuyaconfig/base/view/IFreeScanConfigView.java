package com.tuya.smart.tuyaconfig.base.view;

/**
 * Callbacks for the free scan config screen, where devices are identified by device id.
 */
public interface IFreeScanConfigView {

    void showLoading();

    void hideLoading();

    /**
     * 更新集合显示
     *
     * @param deviceId
     * @param configName
     */
    void updateDeviceName(String deviceId, String configName);


    /**
     * 更新设备配网状态
     *
     * @param deviceId
     * @param isSuccess
     */
    void updateDeviceConfigStatus(String deviceId, boolean isSuccess);

}
