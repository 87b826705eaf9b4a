/*
 * List view for the settings home page that can start an activity for a result, exit with a result
 * code, and toast a string resource.
 */
package com.tuya.smart.ipc.panelmore.view;

import android.content.Intent;

import com.tuya.smart.camera.base.view.IBaseListView;

public interface ICameraSettingView extends IBaseListView {

    void gotoActivity(Intent intent, int requestCode);

    void exit(int resultCode);

    void showToast(int resId);
}
