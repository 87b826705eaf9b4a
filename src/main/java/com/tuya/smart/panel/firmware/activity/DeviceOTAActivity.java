package com.tuya.smart.panel.firmware.activity;

/**
 * Wi-Fi 设备的固件升级页 (Intent 参数 "devId"): 成功后返回 RESULT_OK, 失败后关闭
 */
public class DeviceOTAActivity extends OTAActivity {

    @Override
    public void afterFailed() {
        finish();
    }

    @Override
    public void afterSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean isNightMode() {
        return nightMode;
    }
}
