/*
 * Settings home of the old panel: the list screen titled with the settings string and run by a
 * CameraSettingPresenter built when the screen is created.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraSettingPresenter;

/**
 * 摄像头设置首页 (旧面板)
 */
public class CameraSettingActivity extends OldPanelActivity {

    public CameraSettingActivity() {
        super(R.string.ipc_settings_title, CameraSettingPresenter::new);
    }
}
