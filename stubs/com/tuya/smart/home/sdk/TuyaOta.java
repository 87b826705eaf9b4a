/*
 * Stand-in for a Wi-Fi device's firmware upgrade (the Tuya SDK's ITuyaOta). The device's firmware states are the
 * "upgradeInfo" list of its entry in the home data. startOta upgrades the firmware that has a new version: the
 * device downloads and installs it in steps, reporting its progress on the main looper, then runs the new version
 * (status 0, last upgrade now). A device that is offline, or goes offline on the way, fails the upgrade. Like a
 * real device, it reports to the listener of every ITuyaOta of the device, not only to the one that started it.
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaOta implements ITuyaOta {

    static final int STEP = 20;
    static final long STEP_MS = 1000;

    private static final List<TuyaOta> INSTANCES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String devId;
    private IOtaListener listener;

    TuyaOta(String devId) {
        this.devId = devId;
    }

    @Override
    public void getOtaInfo(final IGetOtaInfoCallback callback) {
        final DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        handler.post(() -> {
            if (bean == null) {
                callback.onFailure("DEVICE_NOT_FOUND", "no device " + devId);
            } else {
                callback.onSuccess(new ArrayList<>(bean.getUpgradeInfo()));
            }
        });
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
        if (!INSTANCES.contains(this)) {
            INSTANCES.add(this);
        }
    }

    /** The listeners of the device's ITuyaOta instances. */
    private List<IOtaListener> listeners() {
        List<IOtaListener> result = new ArrayList<>();
        for (TuyaOta ota : INSTANCES) {
            if (ota.devId.equals(devId) && ota.listener != null) {
                result.add(ota.listener);
            }
        }
        return result;
    }

    @Override
    public void startOta() {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        for (UpgradeInfoBean info : bean == null ? new ArrayList<UpgradeInfoBean>() : bean.getUpgradeInfo()) {
            if (info.getUpgradeStatus() == 1) {
                info.setUpgradeStatus(2);
                step(bean, info, 0);
                return;
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onFailure(0, "NO_UPGRADE", "no new firmware for " + devId);
            }
        });
    }

    private void step(final DeviceBean bean, final UpgradeInfoBean info, final int progress) {
        handler.postDelayed(() -> {
            if (!Boolean.TRUE.equals(bean.getIsOnline())) {
                info.setUpgradeStatus(1);
                for (IOtaListener each : listeners()) {
                    each.onFailure(info.getType(), "DEV_OFFLINE", devId + " is offline");
                }
                return;
            }
            int next = Math.min(100, progress + STEP);
            for (IOtaListener each : listeners()) {
                each.onProgress(info.getType(), next);
            }
            if (next < 100) {
                step(bean, info, next);
                return;
            }
            handler.postDelayed(() -> {
                info.setCurrentVersion(info.getVersion());
                info.setUpgradeStatus(0);
                info.setLastUpgradeTime(System.currentTimeMillis() / 1000);
                for (IOtaListener each : listeners()) {
                    each.onSuccess(info.getType());
                }
            }, STEP_MS);
        }, STEP_MS);
    }

    @Override
    public void onDestroy() {
        listener = null;
        INSTANCES.remove(this);
    }
}
