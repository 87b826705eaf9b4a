/*
 * Contract for a panel button: it provides a display bean and an ID, accepts a status, and reports
 * taps through a Handler.
 */
package com.tuya.smart.ipc.camera.tocopanel.panel;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

public interface IPanelFunc {
    ControlFuncBean getControlBean();

    String getID();

    void setStatus(ControlFuncBean.STATUS statu);

    void onOperate(String obj,Handler handler);

}
