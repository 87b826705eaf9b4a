/*
 * Talk mode screen: it gives the base activity the ipc_talk_mode_select title and a constructor
 * reference for TalkModePresenter.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.presenter.TalkModePresenter;

/**
 * 对讲方式: 单向或双向
 */
public class CameraTalkModeActivity extends OldPanelActivity {

    public CameraTalkModeActivity() {
        super(R.string.ipc_talk_mode_select, TalkModePresenter::new);
    }
}
