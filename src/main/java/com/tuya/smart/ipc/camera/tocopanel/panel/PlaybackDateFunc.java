/*
 * Implements the calendar button used to pick a playback date. Its status starts at UN_SELECT and
 * is copied onto the cached bean whenever the bean is read. A tap sends an empty MSG_SHOW_CLANDER
 * and ignores obj, leaving the date choice to the handler's owner.
 */
package com.tuya.smart.ipc.camera.tocopanel.panel;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.toco.ITOCOCamera;
import com.tuya.smart.ipc.camera.tocopanel.R;
import com.tuya.smart.ipc.camera.tocopanel.model.ControlBoardModel;

public class PlaybackDateFunc extends BasePanelFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    public PlaybackDateFunc(ITOCOCamera camera) {
        super(camera);
    }

    /**
     * Writing the status onto the shared bean here keeps the displayed state in step with the last
     * setStatus call.
     */
    public ControlFuncBean getControlBean() {
        ControlFuncBean bean = super.getControlBean();
        bean.setStatus(status);
        return bean;
    }

    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void onOperate(String obj, Handler handler) {

        handler.sendEmptyMessage(ControlBoardModel.MSG_SHOW_CLANDER);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_calender_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_calendar;
    }
}
