/*
 * A static registry mapping device IDs to MQTT camera controllers; add builds each one through
 * TuyaSmartMqttFactory and overwrites any earlier entry for that ID.
 */
package com.tuya.smart.camera.middleware.mqtt;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceController;

import java.util.HashMap;
import java.util.Map;

/**
 * MQTT复合类，提供对多设备MQTT的管理
 */
public class TuyaMqttCameraComposite {

    static private Map<String, ITuyaMqttCameraDeviceController> mqttCameraMaps = new HashMap<String, ITuyaMqttCameraDeviceController>();

    public static ITuyaMqttCameraDeviceController getChild(String devId) {
        // Returns null for an ID that was never added or has been removed.
        return mqttCameraMaps.get(devId);
    }

    public static void add(String devId) {
        mqttCameraMaps.put(devId, TuyaSmartMqttFactory.generateTuyaSmartMqtt(devId));
    }

    /**
     * 简单删除MQTT设备
     *
     * @param devId 设备ID
     */
    public static void remove(String devId) {
        // Only the map entry is dropped; nothing here calls onDestroy on the controller.
        mqttCameraMaps.remove(devId);
    }
}
