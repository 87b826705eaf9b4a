/*
 * A single callback that receives notified data as a string.
 */
package com.tuya.smart.bluetooth.response;

public interface OnBleNotifyListener {
    void onNotify(String data);
}
