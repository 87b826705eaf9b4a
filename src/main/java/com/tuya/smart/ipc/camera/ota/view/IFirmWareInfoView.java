/*
 * Extends the base list view with a string-resource toast and an exit that takes flags.
 */
package com.tuya.smart.ipc.camera.ota.view;

import android.support.annotation.StringRes;

import com.tuya.smart.camera.base.view.IBaseListView;

public interface IFirmWareInfoView extends IBaseListView {
    void showToast(@StringRes int strId);
    void exit(int flags);
}
