/*
 * Callback contract for a firmware upgrade: the nested IOTANewView gets separate calls for upgrade
 * info, an upgrade already running, a failed info check, progress, success and failure.
 */
package com.tuya.smart.panel.firmware.model;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/**
 * 设备固件升级 (OTA) 的回调
 */
public interface IOTANewCallback {

    interface IOTANewView {

        /** 升级信息; newVersion 有新固件时为 true */
        void showOTAInfo(List<UpgradeInfoBean> upgradeInfoBeans, boolean newVersion);

        /** 设备正在升级 (upgradeStatus 2) */
        void onUpdating(List<UpgradeInfoBean> upgradeInfoBeans);

        void onCheckInfoFailed(String code, String error);

        void onProgress(int type, int progress);

        void onSuccess(int type);

        void onFailed(int scope, String type, String desc);
    }
}
