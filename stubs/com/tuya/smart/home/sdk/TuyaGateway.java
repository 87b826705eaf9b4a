/*
 * Stand-in for a gateway of the home (the Tuya SDK's ITuyaGateway). Its sub-devices are the home's devices whose
 * parentId is the gateway's devId. It holds the listener that the app registers for its sub-device reports.
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaGateway implements ITuyaGateway {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String devId;
    private ISubDevListener listener;

    TuyaGateway(String devId) {
        this.devId = devId;
    }

    @Override
    public void getSubDevList(final ITuyaDataCallback<List<DeviceBean>> callback) {
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_FOUND", "no gateway " + devId));
            return;
        }
        final List<DeviceBean> subDevs = new ArrayList<>();
        for (DeviceBean bean : TuyaHomeSdk.getDataInstance().devices().values()) {
            if (devId.equals(bean.getParentId())) {
                subDevs.add(bean);
            }
        }
        MAIN.post(() -> callback.onSuccess(subDevs));
    }

    @Override
    public void registerSubDevListener(ISubDevListener listener) {
        this.listener = listener;
    }

    @Override
    public void unRegisterSubDevListener() {
        listener = null;
    }

    @Override
    public void onDestroy() {
        unRegisterSubDevListener();
    }
}
