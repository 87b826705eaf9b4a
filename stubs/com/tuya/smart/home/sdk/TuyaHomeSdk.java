/*
 * Stand-in for the Tuya home SDK's entry point: the home's data, as loaded into com.tuya.smart.sdk.TuyaSdk.
 */
package com.tuya.smart.home.sdk;

public class TuyaHomeSdk {

    private static final TuyaHomeDataManager DATA = new TuyaHomeDataManager();

    public static TuyaHomeDataManager getDataInstance() {
        return DATA;
    }
}
