/*
 * Presenter for the PIR settings list. It builds a CameraPIRModel on the shared mHandler,
 * registers it with the base so pause and resume reach it, and fills the view's list at once.
 * handleMessage maps a chosen index to a PIRMode and sends it to the model, or refreshes the list
 * after data changes.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.panelmore.model.CameraPIRModel;
import com.tuya.smart.ipc.panelmore.model.ICameraPIRModel;

public class CameraPIRPresenter extends BasePanelMorePresenter {

    private ICameraPIRModel mModel;
    private IBaseListView mView;

    public CameraPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraPIRModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // a mode was chosen in the list
            case 1000:
                handlePirMode(msg);
                break;
            // data changed, refresh the list
            case 1001:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }

    private void handlePirMode(Message msg) {
        // msg.obj must hold a non-null Integer, or the unboxing cast throws.
        int choosedMode = (int) msg.obj;
        PIRMode pirMode = null;
        switch (choosedMode) {
            case 0:
                pirMode = PIRMode.CLOSE;
                break;
            case 1:
                pirMode = PIRMode.LOW;
                break;
            case 2:
                pirMode = PIRMode.MID;
                break;
            case 3:
                pirMode = PIRMode.HIGH;
                break;
            case 4:
                pirMode = PIRMode.OPEN;
                break;
        }
        // Indexes 0 to 4 map to CLOSE, LOW, MID, HIGH and OPEN, so 3 sends HIGH; any other index
        // leaves the mode null and nothing is sent or shown.
        if (pirMode != null) {
            mView.showLoading();
            mModel.choosePIRMode(pirMode);
        }
    }


    public void onChecked(String funcId, boolean isChecked) {
        // The spinner started here is hidden only in handleMessage's refresh case.
        mView.showLoading();
        mModel.onOperate(funcId, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }


    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
