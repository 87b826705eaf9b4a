/*
 * Battery screen: the old panel list, titled with the electric title string and run by a
 * CameraElectricPresenter built when the screen is created.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraElectricPresenter;

/**
 * 电池
 */
public class CameraElectricActivity extends OldPanelActivity {

    public CameraElectricActivity() {
        super(R.string.ipc_electric_title, CameraElectricPresenter::new);
    }
}
