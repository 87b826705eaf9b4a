/*
 * Presenter for the basic function list. It builds a FuncListModel, registers five function rows
 * that share the model's camera manager, and routes row actions back to the model by id. Clicks
 * pass through a confirmation dialog before reaching the model. Any other operate type goes
 * straight through with its flag.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.FuncCalibrate;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricLock;
import com.tuya.smart.ipc.old.panelmore.func.FuncMirror;
import com.tuya.smart.ipc.old.panelmore.func.FuncWDR;
import com.tuya.smart.ipc.old.panelmore.func.FuncWaterMark;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.FuncListModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;


/**
 * 基础功能: 画面翻转, 水印, 宽动态, 电池锁 (各发其 DP); 校准先确认
 */
public class CameraFunctionPresenter extends OldPanelPresenter<FuncListModel> {

    public CameraFunctionPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context, listView, deviceId);
        mModel = new FuncListModel(context, mHandler, deviceId);
        // One camera manager instance is shared by all five function objects.
        ITuyaMqttCameraDeviceManager camera = mModel.getCamera();
        mModel.addFuncs(new FuncMirror(camera), new FuncWaterMark(camera), new FuncWDR(camera),
                new FuncElectricLock(camera), new FuncCalibrate(camera));
        // The list is built only after all five functions are added.
        updateList();
    }

    @Override
    void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean is) {
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            // calibrate, the only row to click
            confirm(R.string.ipc_basic_calibration_text, () -> mModel.onOperate(id, type, false));
        } else {
            // Switch and any other non-click types reach the model at once, with no confirmation.
            mModel.onOperate(id, type, is);
        }
    }
}
