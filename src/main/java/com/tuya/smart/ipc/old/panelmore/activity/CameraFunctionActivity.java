/*
 * Basic feature screen: the old panel list, titled with the feature list string and run by a
 * CameraFunctionPresenter built when the screen is created.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraFunctionPresenter;

/**
 * 基础功能
 */
public class CameraFunctionActivity extends OldPanelActivity {

    public CameraFunctionActivity() {
        super(R.string.ipc_basic_feature_list, CameraFunctionPresenter::new);
    }
}
