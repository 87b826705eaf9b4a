/*
 * Contract for a controller tied to one BLE device. It covers setup through initDevice,
 * connecting, state queries, binding, DP report listeners, RSSI, firmware upgrade and teardown.
 * getState, the boolean checks, getUuid and getLastDpResponse answer directly; every other result
 * returns through the callback or listener the caller passes in.
 */
package com.tuya.smart.bluetooth.connect;

import com.tuya.smart.ble.api.BleRssiListener;
import com.tuya.smart.ble.api.DataChannelListener;
import com.tuya.smart.ble.bean.BLEDpResponseBean;
import com.tuya.smart.bluetooth.response.OnBleConfigListener;
import com.tuya.smart.bluetooth.response.OnBleNotifyListener;
import com.tuya.smart.bluetooth.response.OnBleUpgradeListener;
import com.tuya.smart.sdk.api.IResultCallback;

public interface IConnectController {

    /**
     * 初始化设备信息
     */
    void initDevice(String devId, int version, String productId, String uuid, String localKey, String random, String keyToken);

    String getUuid();

    /**
     * 连接设备
     */
    void connect(IResultCallback callback);

    /**
     * BLE状态
     */
    int getState();

    /**
     * 是否已连接
     */
    boolean isConnected();

    /**
     * 是否已准备
     */
    boolean isReady();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * dp上报监听
     */
    void addNotifyListener(OnBleNotifyListener notifyListener);

    /**
     * dp上报监听
     */
    void removeNotifyListener(OnBleNotifyListener notifyListener);

    /**
     * dp响应数据
     */
    BLEDpResponseBean getLastDpResponse();

    /**
     * 升级
     */
    void upgradeFirmware(String uuid, String firmwareFilePath, OnBleUpgradeListener onBleUpgradeListener);

    /**
     * The config listener is set separately from the per-call callbacks that connect and
     * bindDevice take.
     */
    void setConfigListener(OnBleConfigListener configListener);

    /**
     * 绑定设备
     */
    void bindDevice(String token, String uuid, IResultCallback callback);

    /**
     * 查询RSSI
     */
    int requestRssi(BleRssiListener bleRssiListener);

    void setDataChannelListener(DataChannelListener listener);

    void release();
}
