/*
 * Caches one MQTT device manager for the most recently requested device ID. Asking again for the
 * same ID returns the cached manager. Asking for another ID builds a new manager and replaces the
 * cached one. onDestroyTuyaSmartCamera destroys and clears it.
 */
package com.tuya.smart.camera.middleware.mqtt;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2PFactory;

public class TuyaSmartMqttFactory {

    private volatile static ITuyaMqttCameraDeviceManager mTuyaSmartMqtt = null;

    private TuyaSmartMqttFactory() {
    }

    public static ITuyaMqttCameraDeviceManager generateTuyaSmartMqtt(String devId) {
        // The volatile read skips locking when the cached manager already matches; the second
        // check inside the lock stops two threads from both building one.
        if (mTuyaSmartMqtt == null || !devId.equals(mTuyaSmartMqtt.getDevId())) {
            synchronized (TuyaSmartCameraP2PFactory.class) {
                if (mTuyaSmartMqtt == null || !devId.equals(mTuyaSmartMqtt.getDevId())) {
                    try {
                        mTuyaSmartMqtt = new MqttIPCCameraDeviceManager(devId,TuyaSmartMqttFactory.class.getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mTuyaSmartMqtt;
    }

    public static void onDestroyTuyaSmartCamera() {
        if (mTuyaSmartMqtt != null) {
            mTuyaSmartMqtt.onDestroy();
            mTuyaSmartMqtt = null;
        }
    }
}
