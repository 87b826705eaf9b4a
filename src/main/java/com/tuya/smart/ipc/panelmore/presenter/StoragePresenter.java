/*
 * Presenter for the storage-card settings screen. User actions from the view show a loading state
 * and are passed to the model. The model posts its replies to the shared mHandler, which it
 * receives in the constructor, and handleMessage routes each reply to the view. Formatting runs as
 * a polling loop: a progress dialog is opened, percent requests are scheduled on the same handler
 * one second apart, and each percent reply either updates the dialog and reschedules or ends the
 * loop. When the loop ends, the storage info is requested again.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.tuya.smart.ipc.panelmore.model.IStorageCardModel;
import com.tuya.smart.ipc.panelmore.model.StorageCardModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.ipc.panelmore.view.IStorageCardView;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;
import com.tuya.smart.uispecs.component.ProgressView;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ToastUtils;

public class StoragePresenter extends BasePanelMorePresenter {

    private static final String TAG = "StoragePresenter huohuo";

    /**
     * Message ids that the presenter posts to its own handler to trigger a model request after a
     * delay. They share the handler with the model's reply ids.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    private static final int MSG_REQUEST_SD_STORGE = 1026;
    /**
     * Percent at which format polling stops. TIME_SPACE is passed as the second argument to
     * setProgress.
     */
    private static final int FULL_PERCENT = 100;
    private static final int TIME_SPACE = 150;
    private static final int MESSAGE_DELAY_SHORT = 1 * 1000;
    private static final int MESSAGE_DELAY_LONG = 2 * 1000;
    /**
     * Status codes read from the storage-status reply in handleSDStatus. Any other value dismisses
     * the no-card dialog.
     */
    private static final int DISPLAY_WRONG_CODE = 2;
    private static final int DISPLAY_INSUFFICIENT_CODE = 3;
    private static final int FORMAT_CODE = 4;
    private static final int NO_SD_CODE = 5;

    private IStorageCardModel mModel;
    private Context mContext;
    private IStorageCardView mView;

    /**
     * Format progress dialog. It is non-null only while a format is being tracked, and percent
     * replies that arrive while it is null are dropped without rescheduling.
     */
    private ProgressView mProgressView;

    /**
     * The view must implement IStorageCardView, or the cast throws ClassCastException. The model
     * gets mHandler so that its replies land in handleMessage, and the list is filled straight
     * away from the model's data.
     */
    public StoragePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = (IStorageCardView) view;
        mModel = new StorageCardModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Each user action shows loading first. One of the reply messages handled below hides it
     * again.
     */
    public void onClick(String item) {
        mView.showLoading();
        mModel.onOperateClick(item);
    }

    public void onSwitch(String item, boolean isChecked) {
        mView.showLoading();
        mModel.onOperateSwitch(item, isChecked);
    }

    public void onChecked(String item, boolean onEnable) {
        mView.showLoading();
        mModel.onOperateCheck(item, onEnable);
    }

    /**
     * Handles a format-percent reply. When arg1 is 0, obj holds the value and is parsed through
     * its string form, so a non-numeric obj throws NumberFormatException. Example: 40 moves the
     * bar to 40 and polls again after 1 s. A reply of 100 or -1 instead shows a toast, dismisses
     * the dialog and asks for storage info a second later.
     */
    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            int percent = Integer.parseInt(String.valueOf(msg.obj));
            if (mProgressView != null) {
                if (percent >= 0 && percent <= FULL_PERCENT) {
                    mProgressView.setProgress(percent, TIME_SPACE);
                }
                // A value above 100 skips the bar update but still ends polling with the success
                // toast, because only a negative value selects the fail text.
                if (percent >= 0 && percent < FULL_PERCENT) {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                } else {
                    ToastUtils.showToast(mContext, percent < 0 ? R.string.fail : R.string.pps_format_succeed);
                    mProgressView.dismiss();
                    mProgressView = null;
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, MESSAGE_DELAY_SHORT);
                }
            }
        } else {
            // A nonzero arg1 retries after 2 s instead of 1 s. This happens whether or not a
            // dialog is showing.
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is also passed to super.handleMessage after this switch, so the base
        // presenter sees each one too.
        switch (msg.what) {
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;
            // Rebuilds the list from the model's current data.
            case 1203:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_OPERATE_SUCC:
                ToastUtils.showToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case StorageCardModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_SUCC:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_FAIL:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_UMOUNT_SUCC:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_UMOUNT_FAIL:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_FORMAT_SUCC:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_FORMAT_FAIL:
                mView.hideLoading();
                ToastUtils.showToast(mContext, R.string.fail);
                break;
            // Also reached from handleSDcardStatus when the reported total space is "0".
            case StorageCardModel.MSG_SDCARD_IS_NONE:
                mView.showSDCardNoneDialog();
                break;
            case StorageCardModel.MSG_RECORD_MODE:
                mView.hideLoading();
                mView.gotoActivity(CameraRecordModeActivity.gotoCameraRecordModeActivity(mModel.getDevId(), mContext));
                break;
            // Builds a single on/off item for the alarm screen. The record switch is turned into 1
            // or 0, so alarmParam selects index 0 (the open text) or 1 (the close text). The list
            // is then serialized to JSON for the extra.
            case StorageCardModel.MSG_ALARM_TIMER: // sd 卡录像
                mView.hideLoading();
                AlarmDpBean alarmParam = PanelMoreUtils.alarmParam("150", mContext.getResources().getString(R.string.ipc_sdcard_record_switch), mContext.getResources().getString(R.string.open), mContext.getResources().getString(R.string.close), mModel.isSDCardRecordSwitch() ? 1 : 0);
                List<AlarmDpBean> list = new ArrayList<>();
                list.add(alarmParam);
                String jsonDps = JSONArray.toJSONString(list);
                Intent intent = new Intent(mContext, NewDpAlarmActivity.class);
                // The device id fills both the gateway and device extras.
                intent.putExtra("extra_gwid", mModel.getDevId());
                intent.putExtra("extra_devid", mModel.getDevId());
                intent.putExtra("extra_dp", jsonDps);
                intent.putExtra("extra_task_name", "sdCard");
                intent.putExtra("extra_repeat_mode", 0);
                intent.putExtra("extra_title_background_color", 0);
                // The cast requires the presenter to have been built with an Activity context;
                // otherwise it throws ClassCastException.
                ActivityLauncher.startActivity((Activity) mContext, intent, 0, false);
                break;
            case 2059: // format started
                // When arg1 is 1, obj carries a text to show as a toast. Otherwise a new progress
                // dialog replaces any current one, and percent polling starts after 1 s.
                if (msg.arg1 == 1) {
                    ToastUtils.showToast(mContext, (String) msg.obj);
                } else {
                    mProgressView = new ProgressView(mContext);
                    mProgressView.init();
                    mProgressView.setTitle(mContext.getString(R.string.pps_formate_sd));
                    mProgressView.show();
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 2060: // storage info
                handleSDcardStatus(msg);
                break;
            case 2061: // storage status
                handleSDStatus(msg);
                break;
            case 2062: // format percent
                updateSDFormatCallback(msg);
                break;
            // Same split as the format-started case, but no dialog is created here. Percent
            // replies are then tracked only if formatSDcard has already set mProgressView.
            case 2063:
                mView.hideLoading();
                if (msg.arg1 == 1) {
                    ToastUtils.showToast(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            // Asks the user to confirm formatting before anything is sent.
            case 2064:
                mView.hideLoading();
                mView.confirmSDCardFormatDialog();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 检查是否有SD卡
     */
    public void requestIsExistSDcard() {
        // Loading stays visible until a reply message calls hideLoading.
        mView.showLoading();
        mModel.isExistSDCard();
    }

    public void requestSDStorage() {
        mModel.requestSDStorage();
    }

    public void formatSDcard() {
        // The dialog is opened before the request, so that percent replies arriving later have a
        // dialog to update.
        mProgressView = new ProgressView(mContext);
        mProgressView.init();
        mProgressView.setTitle(mContext.getString(R.string.pps_formate_sd));
        mProgressView.show();
        mModel.formatSDCard();
    }

    /**
     * When arg1 is 0 the query has finished and the status code is in obj; a null obj is shown as
     * a timeout. When arg1 is 1 the query timed out. Any other arg1 only hides loading.
     */
    private void handleSDStatus(Message msg) {
        mView.hideLoading();
        switch (msg.arg1) {
            case 0://status over
                L.d(TAG, msg.obj + " ------------------------------------");
                if (msg.obj == null) {
                    mView.showTimeOutDialog();
                    return;
                }
                // Unboxing cast: obj must be an Integer, or this throws ClassCastException.
                int status = (int) msg.obj;
                if (status == DISPLAY_WRONG_CODE) {
                    mView.showSDCardErrorDialog();
                } else if (status == DISPLAY_INSUFFICIENT_CODE) {
                    mView.showSDCardMerroylessDialog();
                } else if (status == FORMAT_CODE) {
                    mView.showSDCardFormat();
                } else if (status == NO_SD_CODE) {
                    mView.showSDCardNoneDialog();
                } else {
                    mView.dismissSDCardNoneDialog();
                }
                break;
            case 1://time out
                mView.showTimeOutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * obj must be a CameraSDInfoBean. A total space of exactly "0" counts as no card and is
     * re-posted as the no-card message. Any other value refreshes the list and shows it.
     */
    private void handleSDcardStatus(Message msg) {
        CameraSDInfoBean sdInfoBean = (CameraSDInfoBean) msg.obj;
        if ("0".equals(sdInfoBean.getTotalSpace())) {
            mHandler.sendEmptyMessage(StorageCardModel.MSG_SDCARD_IS_NONE);
        } else {
            mView.updateSettingList(mModel.getListShowData());
            mView.showRecycleView();
        }
    }

    @Override
    public void onDestroy() {
        // The model is released first, then the base presenter.
        mModel.onDestroy();
        super.onDestroy();
    }
}
