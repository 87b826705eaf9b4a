/*
 * Connects a sound-check settings list to its model. The constructor builds a SoundCheckModel on
 * this presenter's mHandler and shows its first list. The three user actions show loading and pass
 * the item id to the model with a CLICK, SWITCH or CHECK operation type. handleMessage turns the
 * model's replies into list refreshes or success and fail toasts that end the loading state, and
 * onDestroy releases the model before the presenter.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ISoundCheckModel;
import com.tuya.smart.ipc.old.panelmore.model.SoundCheckModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

import unnamed.ToastUtils;

public class SoundCheckPresenter extends BasePresenter implements IListPresenter {
    private Context mContext;
    private IBaseListView mView;
    private ISoundCheckModel mModel;

    public SoundCheckPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context);
        mContext = context;
        mView = listView;
        // The model gets mHandler so its results come back as messages to handleMessage; it must
        // exist before the next line reads its list.
        mModel = new SoundCheckModel(context, mHandler, deviceId);
        mView.updateSettingList(mModel.getListShowData());
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SoundCheckModel.MSG_UPDATE_LIST:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case SoundCheckModel.MSG_OPERATE_SUCC:
                ToastUtils.show(mContext, R.string.success);
                mView.hideLoading();
                break;
            case SoundCheckModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
        }
        // Every message, handled here or not, is also passed on to the base class.
        return super.handleMessage(msg);
    }


    public void onClick(String id) {
        mView.showLoading();
        // A click carries no on/off value, so false only fills the shared boolean argument.
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String id, boolean is) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, is);
    }

    public void onChecked(String id, boolean is) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, is);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
