/*
 * Implements the talk button. Unlike the other buttons it forwards the caller's obj string
 * unchanged inside a MSG_TALK_CLICK message, so the handler receives exactly what the caller
 * passed, null included. Status starts at UN_SELECT and is applied to the cached bean on every
 * getControlBean call.
 */
package com.tuya.smart.ipc.camera.tocopanel.panel;

import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.model.ControlBoardModel;

public class TalkFunc extends BasePanelFunc {
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    public TalkFunc(ITOCOCamera camera) {
        super(camera);
    }

    /**
     * Reapplying the status on every read keeps the shared cached bean consistent with the last
     * setStatus call.
     */
    public ControlFuncBean getControlBean() {
        ControlFuncBean bean = super.getControlBean();
        bean.setStatus(status);
        return bean;
    }

    @Override
    public void onOperate(String obj,Handler handler) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = ControlBoardModel.MSG_TALK_CLICK;
        handler.sendMessage(msg);
    }

    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_mic_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_speak;
    }


}
