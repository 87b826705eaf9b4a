/*
 * Callbacks reporting a device's network-configuration outcome: a short result, a detailed result
 * with home and cloud status, or an intermediate status.
 */
package com.tuya.smart.bluetooth.response;

public interface OnBleConfigListener {
    /**
     * 配网结果返回
     */
    void onConfigResult(String devId, String token, String mac);

    /**
     * 配网结果返回 详细
     */
    void onConfigDetailResult(String devId, String token, String homeId, String cloudStatus, String mac);

    /**
     * 配网状态返回
     */
    void onConfigStatus(String devId, String token, String status, boolean normal);
}
