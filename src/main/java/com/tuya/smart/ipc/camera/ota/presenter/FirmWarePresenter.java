/*
 * Connects the firmware screen to its model through one handler. The model is built with that
 * handler, and model events and func clicks both come back to handleMessage as codes. Successful
 * checks and progress updates rebuild the list, and failures show a toast. Completion shows a
 * success toast and closes the screen with RESULT_UPGRADE_SUCC after a one-second delay.
 */
package com.tuya.smart.ipc.camera.ota.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.camera.ota.R;
import com.tuya.smart.ipc.camera.ota.model.FirmWareInfoModel;
import com.tuya.smart.ipc.camera.ota.model.IFirmWareInfoModel;
import com.tuya.smart.ipc.camera.ota.view.IFirmWareInfoView;

import unnamed.ToastUtils;

public class FirmWarePresenter extends BasePresenter {
    private static final String TAG = "FirmWarePresenter";
    public static final int RESULT_UPGRADE_SUCC = 11100;
    private static final int MESSAGE_DELAY_SHORT = 1000;
    private static final int MESSAGE_DELAY_MEDIUM = 2 * MESSAGE_DELAY_SHORT;
    private static final int FULL_PERCENT = 100;
    private static final int MSG_REQUEST_UPGRADE_PERCENT = 3020;
    private static final int MSG_REQUEST_UPGRADE_SUCC_EXIT = 3021;

    private Context mContext;
    private IFirmWareInfoView mView;
    private IFirmWareInfoModel mModel;

    public FirmWarePresenter(Context context, IFirmWareInfoView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        // The model must exist before the list is shown; its first list may be empty while an
        // initial version check is pending.
        mModel = new FirmWareInfoModel(context, mHandler, devId);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case FirmWareInfoModel.MSG_CLICK_CHECK_FIRMWARE_UGRADE:
                mModel.checkVersion();
                break;
            case FirmWareInfoModel.MSG_UPDATE_LIST_FIRMWARE:
                L.e(TAG, "handleMessage: MSG_UPDATE_LIST_FiRMWARE");
                mModel.firmwareUpgrade();
                break;
            // 3010 (check result) and 3011 (upgrade started) share one callback, which toasts only
            // when the bean's status is 0.
            case 3010:
                L.e(TAG, "handleMessage: ");
                versionCheckSuccCallback(msg);
                break;
            case 3011: {
                versionCheckSuccCallback(msg);
            }
            break;
            case 3013:
                updateUpgradeCallback(msg);
                break;
            case 3014:
                resultFailCallback(msg);
                break;
            // The exit is delayed by MESSAGE_DELAY_SHORT, 1000 ms, before the toast and exit run.
            case 3015: {
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_UPGRADE_SUCC_EXIT, MESSAGE_DELAY_SHORT);
            }
            break;
            case MSG_REQUEST_UPGRADE_SUCC_EXIT: {
                mView.showToast(R.string.upgrade_success);
                mView.exit(RESULT_UPGRADE_SUCC);
            }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void updateListShowData() {
        mView.updateSettingList(mModel.getListShowData());
    }

    private void versionCheckSuccCallback(Message msg) {
        Result result = (Result) msg.obj;
        UpgradeInfoBean bean = (UpgradeInfoBean) result.obj;
        // A null bean or any status other than 0 skips the toast, but the list is still rebuilt.
        if (bean != null && bean.getUpgradeStatus() == 0) {
            mView.showToast(R.string.firmware_no_update_title);
        }
        mView.updateSettingList(mModel.getListShowData());

    }

    private void updateUpgradeCallback(Message msg) {
        Result result = (Result) msg.obj;
        final int percent = (int) result.getObj();
        // The rebuild is posted to run on a later turn of the handler rather than inline.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                L.e(TAG, "run: " + percent);
                mView.updateSettingList(mModel.getListShowData());
            }
        });

        // Both ends of the range count as finished: 100 or more, and any negative value such as
        // -1, schedule the success exit after 1000 ms.
        if (percent >= FULL_PERCENT || percent < 0) {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_UPGRADE_SUCC_EXIT, MESSAGE_DELAY_SHORT);
        }
    }

    private void resultFailCallback(Message msg) {
        Result result = (Result) msg.obj;
        ToastUtils.showToast(mContext, result.getError());
    }

    public void onClick(String functionName) {
        mModel.onOperateClickItem(functionName);
    }

    /**
     * Only MSG_REQUEST_UPGRADE_PERCENT is removed; a scheduled exit message stays queued.
     */
    public void onPuase() {
        removeMessage();
    }

    public void onResume() {
        UpgradeInfoBean bean = mModel.getUpgradeInfo();
        // Status 2 is the state the model shows as the progress row, so a percent request is
        // queued on resume.
        if (bean != null && bean.getUpgradeStatus() == 2) {
            mHandler.sendEmptyMessage(MSG_REQUEST_UPGRADE_PERCENT);
        }


    }

    private void removeMessage() {
        mHandler.removeMessages(MSG_REQUEST_UPGRADE_PERCENT);
    }

    @Override
    public void onDestroy() {
        // The model is torn down first, which unregisters it from camera events, before the base
        // presenter cleanup.
        mModel.onDestroy();
        super.onDestroy();
    }
}
