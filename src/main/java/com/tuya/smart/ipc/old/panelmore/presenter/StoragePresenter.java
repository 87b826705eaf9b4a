/*
 * Drives the storage-card settings screen, with SD-card status checks and formatting. The
 * constructor creates a StorageCardModel on this presenter's mHandler, and both the model's
 * results and the presenter's own delayed polling messages come back through handleMessage. A
 * format shows a ProgressView opened by formatSDcard or message 2059.
 * MSG_REQUEST_SD_FORMAT_PERCENT then asks the model for progress, and message 2062 reports it.
 * updateSDFormatCallback either schedules the next poll or closes the dialog and asks for fresh
 * storage figures. mView is the list view passed in, cast to IStorageCardView.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardFormat;
import com.tuya.smart.ipc.old.panelmore.model.IStorageCardModel;
import com.tuya.smart.ipc.old.panelmore.model.StorageCardModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;
import com.tuya.smart.ipc.old.panelmore.view.IStorageCardView;
import com.tuya.smart.uispecs.component.ProgressView;

import unnamed.ToastUtils;

public class StoragePresenter extends BasePresenter {

    private Context mContext;
    private IStorageCardView mView;
    private static final String TAG = "StoragePresenter huohuo";
    private IStorageCardModel mModel;
    /**
     * Set while a format dialog is open. A progress report that arrives while it is null is
     * dropped and starts no new poll.
     */
    private ProgressView mProgressView;

    /**
     * Codes the presenter posts to its own handler, driving the progress poll and the storage
     * refresh after a format.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    private static final int MSG_REQUEST_SD_STORGE = 1026;

    /**
     * Milliseconds: the short delay spaces progress polls, and the long one is the wait after a
     * failed progress request.
     */
    private static final int MESSAGE_DELAY_SHORT = 1000;
    private static final int MESSAGE_DELAY_LONG = 2000;
    private static final int FULL_PERCENT = 100;
    /**
     * Status values read from message 2061 in handleSDStatus; any other value closes the no-card
     * dialog.
     */
    private static final int NO_SD_CODE = 5;
    private static final int FORMAT_CODE = 4;
    private static final int DISPLAY_INSUFFICIENT_CODE = 3;
    private static final int DISPLAY_WRONG_CODE = 2;
    /**
     * Passed with every percent to ProgressView.setProgress.
     */
    private static final int TIME_SPACE = 150;


    public StoragePresenter(Context context, IBaseListView listView, String deviceId) {
        super(context);
        mContext = context;
        mView = (IStorageCardView) listView;
        mModel = new StorageCardModel(context, mHandler, deviceId);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onClick(String id) {
        mView.showLoading();
        mModel.onOperateClick(id);

    }

    public void onSwitch(String id, boolean is) {
        mView.showLoading();
        mModel.onOperateSwitch(id, is);

    }

    public void onChecked(String id, boolean is) {
        mView.showLoading();
        mModel.onOperateCheck(id, is);
    }


    /**
     * Handles message 2062. With arg1 0, obj holds the percent as text; any other arg1 asks again
     * after 2000 ms, even with no dialog open.
     */
    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            String data = String.valueOf(msg.obj);
            // parseInt throws NumberFormatException if obj is not numeric, and a null obj becomes
            // the text "null".
            int percent = Integer.parseInt(data);
            if (mProgressView != null) {
                // Only 0 to 100 moves the bar, so a negative percent leaves it where it was.
                if (percent >= 0 && percent <= FULL_PERCENT) {
                    mProgressView.setProgress(percent, TIME_SPACE);
                }
                // Example: 40 redraws the bar and polls again in 1000 ms. 100 or -1 end the
                // format, the first with a success toast and the second with a fail toast.
                if (percent >= 0 && percent < FULL_PERCENT) {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT,
                            MESSAGE_DELAY_SHORT);
                } else {
                    ToastUtils.show(mContext, percent < 0 ? R.string.fail : R.string.pps_format_succeed);
                    mProgressView.dismiss();
                    // Cleared so later progress reports are ignored; the storage request 1000 ms
                    // later picks up the figures after formatting.
                    mProgressView = null;
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE,
                            MESSAGE_DELAY_SHORT);
                }
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT,
                    MESSAGE_DELAY_LONG);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Besides the model's result codes, this switch receives the two poll codes that the
        // presenter posts to itself.
        switch (msg.what) {
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;
            // Both record results rebuild the list, so it matches the model's state whichever way
            // the change went.
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_SUCC:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_UMOUNT_SUCC:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_UMOUNT_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_FORMAT_SUCC:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_FORMAT_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_SDCARD_IS_NONE:
                mView.showSDCardNoneDialog();
                break;
            case StorageCardModel.MSG_UPDATE_LIST:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_OPERATE_SUCC:
                ToastUtils.show(mContext, R.string.success);
                mView.hideLoading();
                break;
            case StorageCardModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                ToastUtils.show(mContext, R.string.fail);
                break;
            // With no error, this opens the progress dialog and starts polling 1000 ms later.
            case 2059:
                // arg1 == 1 carries an error text in obj
                if (msg.arg1 == 1) {
                    ToastUtils.show(mContext, (String) msg.obj);
                } else {
                    mProgressView = new ProgressView(mContext);
                    mProgressView.reset();
                    mProgressView.setTitle(mContext.getString(R.string.pps_formate_sd));
                    mProgressView.show();
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT,
                            MESSAGE_DELAY_SHORT);
                }
                break;
            case 2060:
                // a failed request (arg1 == 1) shows nothing; a failed SD status is told by 2061
                if (msg.arg1 == 0) {
                    handleSDcardStatus(msg);
                }
                break;
            case 2061:
                handleSDStatus(msg);
                break;
            case 2062:
                updateSDFormatCallback(msg);
                break;
            // On success this polls too, but opens no ProgressView, so reports only advance a
            // dialog that is already open.
            case 2063:
                mView.hideLoading();
                if (msg.arg1 == 1) {
                    ToastUtils.show(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT,
                            MESSAGE_DELAY_SHORT);
                }
                break;
            case FuncSDCardFormat.MSG_CONFIRM_FORMAT:
                mView.hideLoading();
                mView.confirmSDCardFormatDialog();
                break;

        }
        return super.handleMessage(msg);
    }

    /**
     * obj must be a CameraSDInfoBean. A total space of the string "0" counts as no card and posts
     * MSG_SDCARD_IS_NONE, which handleMessage turns into the no-card dialog.
     */
    private void handleSDcardStatus(Message msg) {
        CameraSDInfoBean cameraSDInfoBean = (CameraSDInfoBean) msg.obj;
        if ("0".equals(cameraSDInfoBean.getTotalSpace())) {
            mHandler.sendEmptyMessage(StorageCardModel.MSG_SDCARD_IS_NONE);
        } else {
            mView.updateSettingList(mModel.getListShowData());
            mView.showRecycleView();
        }
    }


    public void requestIsExistSDcard() {
        mView.showLoading();
        mModel.isExistSDCard();
    }

    public void requestSDStorage() {
        mModel.requestSDStorage();
    }

    /**
     * The dialog is opened before the model is asked to format, so the progress reports that
     * follow find mProgressView set.
     */
    public void formatSDcard() {
        mProgressView = new ProgressView(mContext);
        mProgressView.reset();
        mProgressView.setTitle(mContext.getString(R.string.pps_formate_sd));
        mProgressView.show();
        mModel.formatSDCard();
    }


    /**
     * Loading is hidden first for every outcome. With arg1 0, a null obj counts as a timeout, and
     * an Integer obj picks one dialog per status constant.
     */
    private void handleSDStatus(Message msg) {
        mView.hideLoading();
        if (msg.arg1 == 0) {
            L.d(TAG, msg.obj + " ------------------------------------");
            if (msg.obj == null) {
                mView.showTimeOutDialog();
                return;
            }

            int status = (Integer) msg.obj;
            if (status == DISPLAY_WRONG_CODE) { // SD卡损坏
                mView.showSDCardErrorDialog();
            } else if (status == DISPLAY_INSUFFICIENT_CODE) { // SD卡内存不足
                mView.showSDCardMerroylessDialog();
            } else if (status == FORMAT_CODE) {
                mView.showSDCardFormat();
            } else if (status == NO_SD_CODE) {
                mView.showSDCardNoneDialog();
            } else { // SD卡正常
                mView.dismissSDCardNoneDialog();
            }
        } else if (msg.arg1 == 1) {
            mView.showTimeOutDialog();
        }
    }


    /**
     * mModel is created as a StorageCardModel and must also be a BaseModel for this cast.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
    }

}
