/*
 * Motion detection settings: the old panel list, titled with the motion settings string and run by
 * a MotionMonitorPresenter that the base makes in onCreate.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.MotionMonitorPresenter;

/**
 * 移动侦测; 路由 ipc_old_motion_monitor 打开它
 */
public class CameraMotionMonitorActivity extends OldPanelActivity {

    public CameraMotionMonitorActivity() {
        super(R.string.ipc_motion_settings, MotionMonitorPresenter::new);
    }
}
