/*
 * Stand-in for the Tuya SDK's IOtaListener: how a device's firmware upgrade goes (per firmware type).
 */
package com.tuya.smart.sdk.api;

public interface IOtaListener {

    void onSuccess(int otaType);

    void onFailure(int otaType, String code, String error);

    void onProgress(int otaType, int progress);
}
