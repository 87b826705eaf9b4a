/*
 * Door bell ring screen: the old panel list, titled with the ring string and run by a
 * CameraDoorBellRingPresenter built when the screen is created.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraDoorBellRingPresenter;

/**
 * 门铃铃声
 */
public class CameraDoorBellRingActivity extends OldPanelActivity {

    public CameraDoorBellRingActivity() {
        super(R.string.ipc_settings_ring, CameraDoorBellRingPresenter::new);
    }
}
