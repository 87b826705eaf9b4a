package com.tuya.smart.camera.middleware.p2p;

/**
 * P2P 摄像头的工厂 (其 class 对象也用作创建摄像头时的锁)
 */
public class TuyaSmartCameraP2PFactory {

    private TuyaSmartCameraP2PFactory() {
    }
}
