/*
 * Chime settings screen: the old panel list, titled with the chime string and driven by a
 * CameraChimePresenter that the base builds in onCreate.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraChimePresenter;

/**
 * 铃铛类型
 */
public class CameraChimeActivity extends OldPanelActivity {

    public CameraChimeActivity() {
        super(R.string.ipc_panel_setting_chime, CameraChimePresenter::new);
    }
}
