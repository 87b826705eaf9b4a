/*
 * Drives a list-style settings screen for sound detection. The constructor builds a
 * SoundCheckModel bound to the inherited mHandler and draws its current rows. User actions call
 * onOperate with a CLICK, SWITCH or CHECK type, and the model's results come back as messages
 * through handleMessage. Each action first shows the loading indicator, which is hidden only when
 * a success or failure message arrives. onDestroy releases the model before the base presenter.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.ISoundCheckModel;
import com.tuya.smart.ipc.panelmore.model.SoundCheckModel;

import unnamed.ToastUtils;

public class CameraSoundCheckPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ISoundCheckModel mModel;
    private Context mContext;

    public CameraSoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        // The model is given mHandler, so its replies are delivered to handleMessage below rather
        // than returned from onOperate.
        mModel = new SoundCheckModel(context, mHandler, devId);
        setmModel(mModel);
        // Shows the rows the model holds at construction time; later refreshes arrive as
        // MSG_UPDATE_LIST.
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
            default:
                break;
        }
        // Every message, whether matched above or not, is also passed to the base class so its
        // handling still runs.
        return super.handleMessage(msg);
    }

    public void onClick(String itemKey) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String itemKey,boolean isOpen) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onChecked(String itemKey,boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(itemKey, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
