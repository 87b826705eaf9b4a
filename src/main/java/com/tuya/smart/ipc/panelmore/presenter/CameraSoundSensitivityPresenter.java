/*
 * Backs the sound-sensitivity choice list. The model is created with the inherited handler, and
 * the list is drawn once at construction. Each check action shows loading and asks the model to
 * apply the choice. The only reply acted on is message code 1203, which hides loading and redraws
 * the list from the model. All codes, including 1203, then go on to the base class.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraSoundSensitivityModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSoundSensitivityModel;

public class CameraSoundSensitivityPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraSoundSensitivityModel mModel;

    public CameraSoundSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraSoundSensitivityModel(context, devId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1203) {
            mView.hideLoading();
            mView.updateSettingList(mModel.getListShowData());
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String itemKey, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
