/*
 * Holds the cloud's reply about a camera firmware upgrade, filled through setters: a nested
 * upgrade-state bean, the new and running versions, notes and two timestamps. Nothing here
 * computes or checks these values.
 */
package com.tuya.smart.camera.devicecontrol.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * 摄像头固件升级信息 (云端应答): 升级状态, 当前与新版本, 更新说明, 发布时间与上次升级时间 (秒, 0 为从未升级)
 */
public class CameraUpgradeInfoBean {

    /**
     * This nested bean's upgrade status is rewritten in place by IPCOTAManager while an upgrade
     * runs, so readers of this object see it change.
     */
    private UpgradeInfoBean infoBean;
    private String version;
    private String currentVersion;
    private String desc;
    private long firmwareDeployTime;
    private long lastUpgradeTime;

    public UpgradeInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(UpgradeInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getFirmwareDeployTime() {
        return firmwareDeployTime;
    }

    public void setFirmwareDeployTime(long firmwareDeployTime) {
        this.firmwareDeployTime = firmwareDeployTime;
    }

    public long getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    public void setLastUpgradeTime(long lastUpgradeTime) {
        this.lastUpgradeTime = lastUpgradeTime;
    }
}
