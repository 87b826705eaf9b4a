/*
 * Stand-in for the Tuya SDK's server instance (TuyaHomeSdk.getServerInstance): the push (MQTT) link, open while
 * the user is signed in; the device stand-ins report over it.
 */
package com.tuya.smart.home.sdk;

public class TuyaServer {

    public boolean isServerConnect() {
        return TuyaHomeSdk.getUserInstance().isLogin();
    }
}
