/*
 * Callbacks for an upgrade's start, its integer progress, and failure with a code and message.
 */
package com.tuya.smart.bluetooth.response;

public interface OnBleUpgradeListener {
    void onUpgradeStart();

    void onUpgradeProgress(int process);

    void onUpgradeFailure(String errorCode, String errorMsg);
}
