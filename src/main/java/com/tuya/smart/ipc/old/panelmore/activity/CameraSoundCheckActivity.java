/*
 * Sound detection screen: the old panel list, titled with the sound detect string and run by a
 * SoundCheckPresenter built when the screen is created.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.SoundCheckPresenter;

/**
 * 声音侦测: 开关与灵敏度
 */
public class CameraSoundCheckActivity extends OldPanelActivity {

    public CameraSoundCheckActivity() {
        super(R.string.ipc_sound_detect_settings, SoundCheckPresenter::new);
    }
}
