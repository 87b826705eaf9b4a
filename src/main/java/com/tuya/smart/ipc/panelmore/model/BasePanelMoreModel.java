/*
 * Shared base for the panel-more models: on top of the MQTT-backed base model it looks up a
 * per-device OTA manager at construction and shuts it down in onDestroy. It always reports the
 * camera as neither initialised nor connected.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseMqttModel;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.devicecontrol.ota.IPCOTAManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;

public abstract class BasePanelMoreModel extends BaseMqttModel implements CameraNotifyEvent, IPanelMoreModel {
    protected IIPCOTAManager mIPCOTAManager;

    public BasePanelMoreModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        try {
            // If the lookup throws, the exception is printed and mIPCOTAManager stays null, which
            // is why onDestroy checks it first.
            mIPCOTAManager = IPCOTAManager.getInstance(devId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }
}
