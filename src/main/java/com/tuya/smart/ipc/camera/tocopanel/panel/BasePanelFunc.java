/*
 * Defines the shared base for control-panel buttons. Each subclass supplies an icon and a name
 * resource, and getControlBean builds one ControlFuncBean from them on the first call. Every later
 * call returns that same cached instance, so changes a subclass makes to the bean persist between
 * calls.
 */
package com.tuya.smart.ipc.camera.tocopanel.panel;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.toco.ITOCOCamera;

import unnamed.AppContextHolder;

public abstract class BasePanelFunc implements IPanelFunc {
    protected ITOCOCamera mTuyaCamera;
    protected ControlFuncBean mControlFuncBean;

    public BasePanelFunc(ITOCOCamera camera) {
        mTuyaCamera = camera;
    }

    public ControlFuncBean getControlBean() {
        if (mControlFuncBean == null) {
            mControlFuncBean = new ControlFuncBean();
            mControlFuncBean.setId(getID());
            // The name is looked up only for a positive resource id, so a subclass returning 0
            // leaves the bean unnamed.
            if (getNameResId() > 0) {
                mControlFuncBean.setName(AppContextHolder.getContext().getString(getNameResId()));
            }
            mControlFuncBean.setFuncRes(getIconResId());
        }
        return mControlFuncBean;
    }

    /**
     * The ID is the icon resource id as text, so two functions that share an icon get equal IDs.
     */
    public String getID() {
        return String.valueOf(getIconResId());
    }


    protected abstract int getIconResId();

    protected abstract int getNameResId();
}
