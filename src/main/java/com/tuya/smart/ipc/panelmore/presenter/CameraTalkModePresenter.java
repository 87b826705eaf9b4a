/*
 * Presents talk-mode settings as a list. The class extends BasePresenter directly, and no
 * setmModel call is made. The model is built with the inherited mHandler and replies there:
 * success and failure show a toast and hide loading, while a list-update message only redraws. A
 * duplex-change message carries an Integer in msg.obj, which is written into the model before the
 * list is redrawn. Click, switch and check actions all show loading first, then forward to
 * onOperate with the matching operate type.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.CameraTalkModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraTalkModeModel;

import unnamed.ToastUtils;

public class CameraTalkModePresenter extends BasePresenter {

    private IBaseListView mView;
    private ICameraTalkModeModel mModel;
    private Context mContext;

    public CameraTalkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new CameraTalkModeModel(context, mHandler, devId);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraTalkModeModel.MSG_TALK_MODE_SUCC:
                ToastUtils.show(mContext, R.string.success);
                mView.hideLoading();
                break;
            case CameraTalkModeModel.MSG_TALK_MODE_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
            case CameraTalkModeModel.MSG_UPDATE_LIST_TALK:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case CameraTalkModeModel.MSG_DUPLEX_CHANGED:
                mView.hideLoading();
                // msg.obj must hold an Integer here; any other type throws ClassCastException at
                // this cast.
                mModel.updateDuplex((Integer) msg.obj);
                mView.updateSettingList(mModel.getListShowData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Click actions carry no state, so false is passed as a placeholder flag to onOperate.
     */
    public void onClick(String itemKey) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String itemKey, boolean checked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.SWITCH, checked);
    }

    public void onChecked(String itemKey, boolean checked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
