/*
 * Presenter for the battery settings screen: it fills the view's list from a CameraElectricModel
 * and passes through the model's low power level and its min and max tip values.
 * setElectricLowPowerLevelValue only hands a value to the model, while
 * putElectricLowPowerLevelValue takes no argument, shows loading and asks the model to send;
 * message 1 then hides loading, refreshes the list and closes the low power dialog.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.CameraElectricModel;
import com.tuya.smart.ipc.panelmore.model.ICameraElectricModel;
import com.tuya.smart.ipc.panelmore.view.ICameraElectricView;

public class CameraElectricPresenter extends BasePanelMorePresenter {

    private ICameraElectricView mView;
    private ICameraElectricModel mModel;

    public CameraElectricPresenter(Context context, ICameraElectricView mView, String devId) {
        super(context);
        this.mModel = new CameraElectricModel(context, mHandler, devId);
        setmModel(mModel);
        this.mView = mView;
        this.mView.updateSettingList(mModel.getListShowData());
    }

    public int getElectricLowPowerLevelValue() {
        return mModel.getLowPowerLevelValue();
    }

    public void setElectricLowPowerLevelValue(int electricLowPowerLevelValue) {
        // Nothing on the view changes here; no spinner appears until putElectricLowPowerLevelValue
        // is called.
        mModel.setLowPowerLevelValue(electricLowPowerLevelValue);
    }

    public int getMinElectricTip() {
        return mModel.getMinElectricTip();
    }

    public int getMaxElectricTip() {
        return mModel.getMaxElectricTip();
    }

    public void putElectricLowPowerLevelValue() {
        mView.showLoading();
        mModel.putElectricLowPowerLevelValue();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // electric data changed
            case 1:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                // The dialog is closed here rather than when the value is put, so it stays open
                // until the changed data arrives.
                mView.hideLowPowerDialog();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
