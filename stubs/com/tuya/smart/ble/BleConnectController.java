/*
 * Stand-in for a BLE device of the home and the Tuya BLE SDK's connection to it (IConnectController). The devices
 * are those of the data's home.devices that say "ble": true; one is connected while its DeviceBean is online and
 * it was not disconnected. A firmware upgrade sends the file to the device in packets, later, on the main
 * looper: the progress goes up as packets arrive, and once the whole file is in, the device starts upgrading
 * (onUpgradeStart). A missing, unreadable or empty file, or a device that is not connected, fails the upgrade.
 * Its signal strength is the device's "rssi" in the data.
 */
package com.tuya.smart.ble;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.ble.api.BleRssiListener;
import com.tuya.smart.ble.api.DataChannelListener;
import com.tuya.smart.ble.bean.BLEDpResponseBean;
import com.tuya.smart.bluetooth.connect.IConnectController;
import com.tuya.smart.bluetooth.response.OnBleConfigListener;
import com.tuya.smart.bluetooth.response.OnBleNotifyListener;
import com.tuya.smart.bluetooth.response.OnBleUpgradeListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class BleConnectController implements IConnectController {

    /** Bytes in one OTA packet. */
    static final int PACKET = 256;
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTED = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final JSONObject device;
    private final String devId;
    private final String uuid;
    private boolean disconnected;
    private final List<OnBleNotifyListener> notifyListeners = new ArrayList<>();
    private OnBleConfigListener configListener;

    private BleConnectController(JSONObject device) {
        this.device = device;
        this.devId = device.getString("devId");
        this.uuid = device.getString("uuid");
    }

    /** The connection to the home's BLE device with this uuid, null when there is none. */
    public static BleConnectController forUuid(String uuid) {
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        JSONArray devices = home == null ? null : home.getJSONArray("devices");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            JSONObject device = devices.getJSONObject(i);
            if (device.getBooleanValue("ble") && uuid != null && uuid.equals(device.getString("uuid"))) {
                return new BleConnectController(device);
            }
        }
        return null;
    }

    @Override
    public void initDevice(String devId, int version, String productId, String uuid, String localKey, String random, String keyToken) {
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void connect(final IResultCallback callback) {
        // Unlike the SDK, which opens a BLE link, this only clears the flag; success then depends
        // on the DeviceBean's online state.
        disconnected = false;
        MAIN.post(() -> {
            if (isConnected()) {
                callback.onSuccess();
            } else {
                callback.onError("DEV_OFFLINE", "BLE device " + uuid + " is out of reach");
            }
        });
    }

    @Override
    public int getState() {
        return isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
    }

    @Override
    public boolean isConnected() {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        return !disconnected && bean != null && Boolean.TRUE.equals(bean.getIsOnline());
    }

    @Override
    public boolean isReady() {
        return isConnected();
    }

    @Override
    public void disconnect() {
        // Only marks this stub disconnected; no BLE link is closed, and connect clears the mark
        // again.
        disconnected = true;
    }

    @Override
    public void addNotifyListener(OnBleNotifyListener notifyListener) {
        notifyListeners.add(notifyListener);
    }

    @Override
    public void removeNotifyListener(OnBleNotifyListener notifyListener) {
        notifyListeners.remove(notifyListener);
    }

    @Override
    public BLEDpResponseBean getLastDpResponse() {
        return null;
    }

    @Override
    public void upgradeFirmware(String uuid, String firmwareFilePath, final OnBleUpgradeListener listener) {
        final byte[] firmware;
        try {
            firmware = Files.readAllBytes(Paths.get(String.valueOf(firmwareFilePath)));
        } catch (IOException | RuntimeException e) {
            MAIN.post(() -> listener.onUpgradeFailure("FILE_NOT_FOUND", "cannot read " + firmwareFilePath));
            return;
        }
        if (firmware.length == 0) {
            MAIN.post(() -> listener.onUpgradeFailure("FILE_EMPTY", firmwareFilePath + " is empty"));
            return;
        }
        sendPacket(firmware, 0, -1, listener);
    }

    private void sendPacket(final byte[] firmware, final int sent, final int lastPercent, final OnBleUpgradeListener listener) {
        MAIN.post(() -> {
            if (!isConnected()) {
                listener.onUpgradeFailure("DEV_OFFLINE", "BLE device " + uuid + " is out of reach");
                return;
            }
            int received = Math.min(firmware.length, sent + PACKET);
            int percent = (int) (received * 100L / firmware.length);
            if (percent != lastPercent) {
                listener.onUpgradeProgress(percent);
            }
            if (received < firmware.length) {
                sendPacket(firmware, received, percent, listener);
            } else {
                listener.onUpgradeStart();
            }
        });
    }

    @Override
    public void setConfigListener(OnBleConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void bindDevice(String token, String uuid, final IResultCallback callback) {
        connect(callback);
    }

    @Override
    public int requestRssi(final BleRssiListener bleRssiListener) {
        // A fixed value from the data, not a signal measured from the device as in the SDK.
        final Integer rssi = isConnected() ? device.getInteger("rssi") : null;
        MAIN.post(() -> bleRssiListener.onResult(rssi != null, rssi == null ? 0 : rssi));
        return 0;
    }

    @Override
    public void setDataChannelListener(DataChannelListener listener) {
    }

    @Override
    public void release() {
        disconnect();
        notifyListeners.clear();
        configListener = null;
    }
}
