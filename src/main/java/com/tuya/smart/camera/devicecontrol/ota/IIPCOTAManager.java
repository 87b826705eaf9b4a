package com.tuya.smart.camera.devicecontrol.ota;

import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;

/**
 * 摄像头固件升级: 结果以 FIRMWARE_UPGRADE 事件发出 (REQUEST_STATUS: 升级信息, START: 开始升级, PROGRESS: 进度, OVER: 完成)
 */
public interface IIPCOTAManager {

    /**
     * @return 升级信息, 尚未从云端取得时为 null
     */
    CameraUpgradeInfoBean getUpGradeInfo();

    void checkFirmwareVersionUpdate();

    void requestFirmwareUpgrade();

    int getFirewareUpgradePercent();

    void onDestroy();
}
