/*
 * Stand-in for the Tuya SDK's IDevListener: the DP reports of a device (dpStr is a JSON object, DP id to value).
 */
package com.tuya.smart.sdk.api;

public interface IDevListener {

    void onDpUpdate(String devId, String dpStr);
}
