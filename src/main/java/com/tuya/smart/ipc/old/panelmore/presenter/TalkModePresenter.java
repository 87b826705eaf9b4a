/*
 * Binds the talk-mode settings list to a TalkModeModel created on this presenter's mHandler. User
 * actions show loading and pass the item id with a CLICK, SWITCH or CHECK operation type to the
 * model. Results return as messages that handleMessage turns into list refreshes or toasts. A
 * chosen talk mode arrives as MSG_TALK_MODE_CHOSEN, and its value is stored in the model before
 * the list is redrawn.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.FuncTalkModeChoose;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ITalkModeModel;
import com.tuya.smart.ipc.old.panelmore.model.TalkModeModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

import unnamed.ToastUtils;

public class TalkModePresenter extends BasePresenter implements IListPresenter {

    private Context mContext;
    private IBaseListView mView;
    private ITalkModeModel mModel;


    public TalkModePresenter(Context context, IBaseListView listView, String deviceId) {
        super(context);
        mContext = context;
        mView = listView;
        mModel = new TalkModeModel(context, mHandler, deviceId);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // obj must be an Integer. It is written into the model with updateDuplex first, so the
            // list rebuilt next already shows the new mode.
            case FuncTalkModeChoose.MSG_TALK_MODE_CHOSEN:
                mView.hideLoading();
                mModel.updateDuplex((Integer) msg.obj);
                mView.updateSettingList(mModel.getListShowData());
                break;
            // 3002 ends with a success toast and 3001 with a fail toast; both hide loading.
            case 3002:
                ToastUtils.show(mContext, R.string.success);
                mView.hideLoading();
                break;
            case 3001:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
            case TalkModeModel.MSG_UPDATE_LIST_TALK:
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }

    public void onClick(String id) {
        mView.showLoading();
        // false only fills the boolean argument, since a click carries no on/off value.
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


    /**
     * Releases the model through BaseModel before the base presenter is torn down.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
