/*
 * Presenter for the night mode settings list. It builds a CameraNightModeModel on the shared
 * mHandler, registers it with the base so pause and resume reach it, and fills the view's list at
 * once. handleMessage turns a chosen index into a NightStatusMode and sends it to the model, or
 * refreshes the list after data changes.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.panelmore.model.CameraNightModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraNightModeModel;

public class CameraNightModePresenter extends BasePanelMorePresenter {

    private ICameraNightModeModel mModel;
    private IBaseListView mView;

    public CameraNightModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraNightModeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // a mode was chosen in the list
            case 1000:
                handleNightMode(msg);
                break;
            // data changed, refresh the list
            case 1001:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleNightMode(Message msg) {
        // msg.obj must hold a non-null Integer, or the unboxing cast throws.
        int choosedMode = (int) msg.obj;
        NightStatusMode nightStatusMode = null;
        switch (choosedMode) {
            case 0:
                nightStatusMode = NightStatusMode.AUTO;
                break;
            case 1:
                nightStatusMode = NightStatusMode.CLOSE;
                break;
            case 2:
                nightStatusMode = NightStatusMode.OPEN;
                break;
        }
        // Index 0 maps to AUTO, 1 to CLOSE and 2 to OPEN; any other index leaves the mode null, so
        // nothing is sent and no spinner appears.
        if (nightStatusMode != null) {
            mView.showLoading();
            mModel.chooseNightMode(nightStatusMode);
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
