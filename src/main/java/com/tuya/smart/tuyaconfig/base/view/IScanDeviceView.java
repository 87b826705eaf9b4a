/*
 * Adds to the loading, name and status callbacks the hooks for choosing another Wi-Fi, showing a
 * scan result with a Rect, and showing Wi-Fi and Bluetooth switch views.
 */
package com.tuya.smart.tuyaconfig.base.view;

import android.graphics.Rect;

import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;

public interface IScanDeviceView extends IFreeScanConfigView {
    /**
     * 使用其他wifi
     */
    void useOtherWifi();

    void showScanResult(DeviceScanConfigBean deviceScanConfigBean, Rect rect);

    /**
     * 展示开启WiFi视图
     *
     * @param isOpen WiFi是否开启
     */
    void updateWifiOpenView(boolean isOpen);


    /**
     * 展示开启蓝牙的操作视图
     *
     * @param isOpen 蓝牙是否开启
     */
    void updateBlueOpenView(boolean isOpen);
}
