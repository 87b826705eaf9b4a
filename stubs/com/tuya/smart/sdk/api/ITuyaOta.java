/*
 * Stand-in for the Tuya SDK's ITuyaOta: the firmware upgrade of one Wi-Fi device.
 */
package com.tuya.smart.sdk.api;

public interface ITuyaOta {

    void getOtaInfo(IGetOtaInfoCallback callback);

    void setOtaListener(IOtaListener listener);

    void startOta();

    void onDestroy();
}
