/*
 * Adds an Echo menu entry whose visibility is decided once, when the object is built, by
 * EchoSupport for the given device. Click handling comes from DevFunc with the supplied message
 * code.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.AppContextHolder;
import unnamed.EchoSupport;

public class FuncEcho extends DevFunc {

    private boolean mIsSupportEcho = false;

    public FuncEcho(int msgClick, DeviceBean deviceBean) {
        super(msgClick);
        // The check runs only in the constructor, so isSupport keeps returning this result even if
        // the device later changes.
        this.mIsSupportEcho = EchoSupport.isEchoSupported(AppContextHolder.getContext(), deviceBean);
    }


    @Override
    public int getNameResId() {
        return R.string.menu_title_echo;
    }


    @Override
    public boolean isSupport() {
        return mIsSupportEcho;
    }

}
