/*
 * Stand-in for the Tuya SDK's ITuyaDevice: commands to one device and its DP reports.
 */
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {

    /** Publishes DPs (a JSON object, DP id to value); the device reports the values it applied. */
    void publishDps(String dps, IResultCallback callback);

    /** Asks the device to report the current value of one DP. */
    void getDp(String dpId, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void onDestroy();

    /** Gives the device a new name. */
    void renameDevice(String name, IResultCallback callback);

    /** Removes the device from the home. */
    void removeDevice(IResultCallback callback);
}
