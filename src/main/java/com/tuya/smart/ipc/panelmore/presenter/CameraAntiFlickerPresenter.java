/*
 * Presenter for the anti-flicker settings list. It builds a CameraAntiFlickerModel on the shared
 * mHandler, registers it with the base so pause and resume reach it, and fills the view's list at
 * once. Mode choices and data changes come back as messages to handleMessage, which turns a chosen
 * index into an AntiFlickerMode or refreshes the list from the model.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.ipc.panelmore.model.CameraAntiFlickerModel;
import com.tuya.smart.ipc.panelmore.model.ICameraAntiFlickerModel;

public class CameraAntiFlickerPresenter extends BasePanelMorePresenter {

    private ICameraAntiFlickerModel mModel;
    private IBaseListView mView;

    public CameraAntiFlickerPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        // The model gets the presenter's mHandler, so what it reports arrives in handleMessage
        // below.
        mModel = new CameraAntiFlickerModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // a mode was chosen in the list
            case 1000:
                handleAntiflickerMode(msg);
                break;
            // data changed, refresh the list
            case 1001:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleAntiflickerMode(Message msg) {
        // msg.obj must hold a non-null Integer, or the unboxing cast throws.
        int choosedMode = (int) msg.obj;
        AntiFlickerMode antiFlickerMode = null;
        switch (choosedMode) {
            case 0:
                antiFlickerMode = AntiFlickerMode.CLOSE;
                break;
            case 1:
                antiFlickerMode = AntiFlickerMode.HZ50;
                break;
            case 2:
                antiFlickerMode = AntiFlickerMode.HZ60;
                break;
        }
        // An index outside 0 to 2 leaves the mode null, so nothing is sent and no spinner is
        // shown; for example 1 sends HZ50 and 5 is ignored.
        if (antiFlickerMode != null) {
            mView.showLoading();
            mModel.chooseAntiFlickerMode(antiFlickerMode);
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
