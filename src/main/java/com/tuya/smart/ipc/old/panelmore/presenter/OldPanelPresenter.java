package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.IListModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;
import com.tuya.smart.utils.DialogUtil;

import unnamed.ToastUtils;

/**
 * The presenter of an old panel screen that OldPanelActivity hosts: the rows of its model, what is done on them (handed to the model unless the
 * presenter takes it), and
 * the model's answers 1678 (re-list), 1679 (done) and 1680 (failed), as SoundCheckPresenter takes them; each ends
 * the loading that an operation shows.
 */
public abstract class OldPanelPresenter<M extends BaseModel & IListModel> extends BasePresenter implements IListPresenter {

    protected Context mContext;
    protected IBaseListView mView;
    protected String mDevId;
    /**
     * Assigned by each subclass's constructor. Operations, listing and onDestroy all use it.
     */
    protected M mModel;

    public OldPanelPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context);
        mContext = context;
        mView = listView;
        mDevId = deviceId;
    }

    void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean is) {
        mModel.onOperate(id, type, is);
    }

    protected void updateList() {
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1678 also re-lists the rows; 1679 and 1680 only show a toast.
        switch (msg.what) {
            case 1678:
                mView.hideLoading();
                updateList();
                break;
            case 1679:
                ToastUtils.show(mContext, R.string.success);
                mView.hideLoading();
                break;
            case 1680:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(String id) {
        // Clicks show no loading, unlike switches and checks.
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onSwitched(String id, boolean is) {
        // The loading shown here ends when the model answers 1678, 1679 or 1680.
        mView.showLoading();
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, is);
    }

    @Override
    public void onChecked(String id, boolean is) {
        mView.showLoading();
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, is);
    }

    /**
     * Asks to confirm the message; runs the action on confirm.
     */
    void confirm(int messageResId, Runnable action) {
        DialogUtil.showConfirmDialog(mContext, mContext.getString(messageResId), (dialog, which) -> {
            // Only the positive button runs the action; any other button does nothing.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                action.run();
            }
        });
    }

    /**
     * Offers the numbers min..max; the listener is told the place of the one chosen (the number less min).
     */
    void chooseNumber(int titleResId, int min, int max, DialogInterface.OnClickListener listener) {
        // With min 5 and max 8 the entries are "5" to "8", and choosing "7" tells the listener 2.
        // A max below min gives a negative size and throws.
        String[] numbers = new String[max - min + 1];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = String.valueOf(min + i);
        }
        new AlertDialog.Builder(mContext).setTitle(titleResId).setItems(numbers, listener).show();
    }

    @Override
    public void onDestroy() {
        // The model is released before the base teardown.
        mModel.onDestroy();
        super.onDestroy();
    }
}
