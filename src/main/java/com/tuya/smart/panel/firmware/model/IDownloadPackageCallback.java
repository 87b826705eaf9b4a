/*
 * Callback contract for package download; its nested view only has onTimeOut.
 */
package com.tuya.smart.panel.firmware.model;

/**
 * 升级包下载的回调
 */
public interface IDownloadPackageCallback {

    interface IDownloadPackageView {

        /** 下载进度长时间没有变化 */
        void onTimeOut();
    }
}
