/*
 * Backs the chime selection list. The model is created with the inherited handler, and the list is
 * drawn at construction. Each check action shows loading before asking the model to apply it.
 * Every reply hides loading, but only message code 1203 redraws the list from the model. All
 * messages then pass to the base class.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraChimeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraChimeModel;

public class SelectChimePresenter extends BasePanelMorePresenter {

    private static final String TAG = "SelectChimePresenter";

    private IBaseListView mView;
    private ICameraChimeModel mModel;

    public SelectChimePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraChimeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Hidden for any message code, so loading ends even when no redraw follows.
        mView.hideLoading();
        if (msg.what == 1203) {
            mView.updateSettingList(mModel.getListShowData());
        }
        return super.handleMessage(msg);
    }


    public void onChecked(String itemKey, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

}
