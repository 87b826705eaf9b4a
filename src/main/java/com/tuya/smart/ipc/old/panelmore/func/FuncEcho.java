/*
 * Echo menu entry that uses the inherited DevFunc row. Whether it is shown is decided once in the
 * constructor from the device bean and the application context.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.AppContextHolder;
import unnamed.EchoSupport;

public class FuncEcho extends DevFunc {

    private boolean mIsSupportEcho = false;

    public FuncEcho(int msgClick,DeviceBean deviceBean){
        super(msgClick);
        // Computed once, so a later change to the device is not reflected until a new instance is
        // built.
        mIsSupportEcho = EchoSupport.isEchoSupported(AppContextHolder.getAppContext(),deviceBean);
    }
    @Override
    public boolean isSupport() {
        return mIsSupportEcho;
    }

    @Override
    public int getNameResId() {
        return R.string.menu_title_echo;
    }
}
