/*
 * Presenter for the battery list screen. It builds a CameraElectricModel on the shared handler and
 * redraws the list when message 1 arrives. A click on the low-power tip row opens a number picker
 * bounded by the model's minimum and maximum tip values.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.CameraElectricModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;


/**
 * 电池: 电量, 供电方式, 低电量提醒 (点击后在 min..max 中选择并下发)
 */
public class CameraElectricPresenter extends OldPanelPresenter<CameraElectricModel> {

    public CameraElectricPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context, listView, deviceId);
        mModel = new CameraElectricModel(context, mHandler, deviceId);
        updateList();
    }

    @Override
    void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean is) {
        // Rows other than the low-power tip row do nothing here, whatever the operate type.
        if (CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name().equals(id)) {
            int min = mModel.getMinElectricTip();
            chooseNumber(R.string.ipc_electric_lowpower_level, min, mModel.getMaxElectricTip(), (dialog, which) -> {
                // The picker's which is added to min: with min 10 and which 2, the stored level is
                // 12.
                mModel.setLowPowerLevelValue(min + which);
                // The level is stored on the model before this call, so the value sent is the one
                // just picked.
                mModel.putElectricLowPowerLevelValue();
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1: the camera reported its low battery alarm
        if (msg.what == 1) {
            updateList();
        }
        // The superclass still sees every message, including message 1.
        return super.handleMessage(msg);
    }
}
