/*
 * Presenter for the camera function list. Clicks and switches are routed by data point id to the
 * matching ICameraFunc from CameraFuncModel, which is handed the presenter's mHandler so its
 * replies come back to handleMessage. That handler hides loading for every message, then shows a
 * result toast, opens the anti-flicker, talk mode or volume screen, refreshes the list, or asks
 * for calibration consent; codes it knows return true and the rest go to the base handler. The
 * constructor does not fill the list, so it is filled through updateSettingList or a data-changed
 * message.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraAntiFlickerActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.ipc.panelmore.model.CameraFuncModel;
import com.tuya.smart.ipc.panelmore.model.ICameraFuncModel;
import com.tuya.smart.utils.DialogUtil;

import unnamed.ToastUtils;

public class CameraFunctionPresenter extends BasePanelMorePresenter {

    private ICameraFuncModel mModel;
    private IBaseListView mView;
    private Context mContext;

    public CameraFunctionPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new CameraFuncModel(context, mHandler, devId);
        setmModel(mModel);
    }


    public void onClick(String dpId) {
        // An id with no matching function yields null and the click is ignored, with no spinner
        // shown.
        ICameraFunc cameraFunc = mModel.getCameraFuncById(dpId);
        if (cameraFunc != null) {
            mView.showLoading();
            cameraFunc.onOperate(dpId, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
        }
    }

    public void onSwitched(String dpId, boolean switchedStatus) {
        ICameraFunc cameraFunc = mModel.getCameraFuncById(dpId);
        if (cameraFunc != null) {
            // No spinner is shown for a switch, unlike a click; the function still receives
            // mHandler, so its reply reaches handleMessage.
            cameraFunc.onOperate(dpId, ICameraFunc.OPERATE_TYPE.SWITCH, switchedStatus, mHandler);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Hiding first means every message, including ones passed on to the base handler, ends a
        // spinner started by onClick.
        mView.hideLoading();
        switch (msg.what) {
            // consumed here; loading is already hidden above
            case CameraFuncModel.MSG_ON_FPS_CLICK:
                break;
            // 2093 opens a confirm dialog instead of acting at once, so calibration starts only
            // after the positive button.
            case 2093:
                handleBasicCalibrate();
                break;
            case CameraFuncModel.MSG_NOTIFY_OPERATE_SUCC:
                ToastUtils.showToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case CameraFuncModel.MSG_NOTIFY_OPERATE_FAIL:
                ToastUtils.showToast(mContext, R.string.fail);
                mView.hideLoading();
                break;
            case CameraFuncModel.MSG_CLICK_ANTI_FLICKER:
                Intent antiFlickerIntent = CameraAntiFlickerActivity.getGotoAntiFlickerActivityIntent(mModel.getDevId(), mContext);
                mView.gotoActivity(antiFlickerIntent);
                break;
            case CameraFuncModel.MSG_CLICK_TALK_MODE:
                Intent talkModeIntent = CameraTalkModeActivity.getGotoTalkModeActivityIntent(mModel.getDevId(), mContext);
                mView.gotoActivity(talkModeIntent);
                break;
            case CameraFuncModel.MSG_CLICK_TOCO_DEVICE_VOLUME:
                // The volume screen is opened through the URL router with the current theme id
                // rather than through a view intent.
                UrlRouterUtils.gotoTocoSetVolumeActivity(mContext, mModel.getDevId(), Constants.mCurrentThemeId);
                break;
            case CameraFuncModel.MSG_NOTIFY_DATA_CHANGED:
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            default:
                // Unknown codes go to the base handler and return its result; codes handled above
                // return true without calling it.
                return super.handleMessage(msg);
        }
        return true;
    }

    private void handleBasicCalibrate() {
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.ipc_basic_calibration),
                mContext.getString(R.string.ipc_basic_calibration_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts calibration; any other button hides
                        // loading and sends nothing to the model.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            mModel.startCalibrate();
                        } else {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Reads the model's current list data on demand, since the constructor leaves the list empty.
     */
    public void updateSettingList() {
        mView.updateSettingList(mModel.getListShowData());
    }


    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
