/*
 * Presenter for the record mode list: it creates a CameraRecordModeModel on mHandler, registers it
 * with the base for pause and resume, and fills the view's list at once. Checking an option shows
 * loading and passes it to the model as a CHECK operation, and message 1203 hides loading and
 * reloads the list.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraRecordModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraRecordModeModel;

public class CameraRecordModePresenter extends BasePanelMorePresenter {

    private ICameraRecordModeModel mModel;
    private IBaseListView mView;

    public CameraRecordModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraRecordModeModel(context, devId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // data changed, refresh the list
            case 1203:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }


    public void onChecked(String funcId, boolean isChecked) {
        // Only the 1203 case in handleMessage hides this spinner.
        mView.showLoading();
        mModel.onOperate(funcId, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }


    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
