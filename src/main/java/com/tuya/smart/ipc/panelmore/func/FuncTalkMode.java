/*
 * Plain entry row for the talk mode page; only msgClick reaches the base class, and the devId
 * argument is not stored.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.panelmore.R;

/**
 * 对讲方式入口
 */
public class FuncTalkMode extends DevFunc {

    public FuncTalkMode(int msgClick, String devId) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_talk_mode;
    }
}
