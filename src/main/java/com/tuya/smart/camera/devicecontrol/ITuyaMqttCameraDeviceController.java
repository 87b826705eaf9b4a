package com.tuya.smart.camera.devicecontrol;

/**
 * 通过 MQTT (设备 DP) 控制的一台摄像头
 */
public interface ITuyaMqttCameraDeviceController {
}
