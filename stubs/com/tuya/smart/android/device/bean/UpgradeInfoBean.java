/*
 * Stand-in for the Tuya SDK's UpgradeInfoBean: a device's firmware upgrade state (0 none, 1 available,
 * 2 upgrading), as the cloud answers it.
 */
package com.tuya.smart.android.device.bean;

import java.io.Serializable;

public class UpgradeInfoBean implements Serializable {

    private int upgradeStatus;

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }
}
