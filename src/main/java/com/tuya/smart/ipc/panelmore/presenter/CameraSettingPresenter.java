/*
 * Drives the camera settings screen. The constructor builds a CameraSettingModel wired to the
 * shared mHandler and shows its list; onResume redraws it and starts a version check.
 * handleMessage hides loading for every message, then branches on the code: it opens sub-setting
 * activities or routed panels, shows confirm dialogs (restart, unbind, remove share) and a rename
 * dialog, shows toasts, or redraws the list. Confirmed actions show loading and call the model,
 * whose replies return as messages. exitNormal puts the mHasFormatSdcard flag into the activity
 * result, and onDestroy releases the model and the lazily made HBusiness.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.RXClickUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraInfoActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.panelmore.model.CameraSettingModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingView;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.DialogUtil;

import unnamed.AppConfig;
import unnamed.UrlBuilder;
import unnamed.UrlRouter;
import unnamed.ToastUtils;
import unnamed.ActivityLauncher;
import unnamed.MessageFactory;

public class CameraSettingPresenter extends BasePanelMorePresenter {

    private static final String TAG = "CameraSettingPresenter";
    /**
     * Request code for the motion-monitor screen opened by message 1211.
     */
    public static final int BACK_COD_FOR_MONITOR = 30001;
    /**
     * Request code used both for the sound-check screen (1218) and for the PIR screen (1220).
     */
    public static final int BACK_CODE_FOR_SOUND_CHECK = 30002;
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_HDMSG = "hdMsg";

    /**
     * Names for PIR levels 2 and 3 in setPIRValue's switch.
     */
    private static final int CASE_VALUE_2 = 2;
    private static final int CASE_VALUE_3 = 3;
    /**
     * Code for messages this presenter posts to its own handler; handleMessage shows msg.arg1 as a
     * string-resource toast, and the rename dialog posts these for its length errors.
     */
    private static final int MSG_TOASTE = 2034;

    /**
     * Sent back as "extra_has_formart_sdcard" by exitNormal; the shown code never sets it to true.
     */
    private boolean mHasFormatSdcard = false;

    private Context mContext;
    private ICameraSettingModel mModel;
    private ICameraSettingView mView;
    private String mDevId;

    /**
     * Created on the first cloud-storage click and reused after that; onDestroy releases it and
     * sets it back to null.
     */
    HBusiness hBusiness = null;

    /**
     * Filled from the Result object that arrives with the MSG_VERSION message.
     */
    private UpgradeInfoBean mUpgradeInfoBean;

    public CameraSettingPresenter(Context context, ICameraSettingView view, String mDevId) {
        super(context);
        this.mDevId = mDevId;
        // A null id asks ActivityUtils.finishCamera to close the camera screens; the rest of the
        // constructor still runs.
        if (mDevId == null) {
            ActivityUtils.finishCamera();
        }
        mContext = context;
        mView = view;
        // The model reports on mHandler, so its results come back through handleMessage.
        mModel = new CameraSettingModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public String getDevId() {
        return mDevId;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message hides loading first, so whichever model reply arrives next ends a wait
        // started by rename, unbind, share removal or publishPIR.
        mView.hideLoading();
        switch (msg.what) {
            case 1223:
                handleGoToCloudStorge();
                break;
            case 1228:
                handleDevPosition();
                break;
            case 1229:
                UrlRouterUtils.gotoFaceRecogition(mContext, getDevId(), Constants.mCurrentThemeId);
                break;
            case 1225:
                showRestartDialog();
                break;
            case CameraSettingModel.MSG_REMOVE_FAIL:
                removeDevFail(msg);
                break;
            // Share info and code 2092 both just redraw the list from the model.
            case CameraSettingModel.MSG_SHARE_FROM:
            case 2092:
                updateSettingData();
                break;
            case CameraSettingModel.MSG_REMOVE_SUCC:
                // Removal succeeded, so the view exits with result code 11102, the same code
                // restart does not use.
                mView.exit(11102);
                break;
            case 1206:
                showRenameDialog();
                break;
            case CameraSettingModel.MSG_RENAMED:
                // A success toast is shown, and then the model is asked to update the device name.
                ToastUtils.showToast(mContext, R.string.success);
                mModel.updateDeviceName();
                break;
            case 1214:
                // go to help
                PanelMoreUtils.gotoHelpCenter(mContext, mModel.getDevId());
                break;
            case 1025:
                //ota
                UrlRouterUtils.gotoOTAPanel(mContext, mDevId, Constants.mCurrentThemeId);
                break;
            case 1211:
                mView.gotoActivity(CameraMotionMonitorActivity.getGotoMovementCheckActivityIntent(mModel.getDevId(), mContext), BACK_COD_FOR_MONITOR);
                break;
            case CameraSettingModel.MSG_VERSION:
                versionCheckSuccCallback(msg);
                break;
            case 1208:
                mView.gotoActivity(CameraInfoActivity.getGotoCameraInfoActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1218:
                mView.gotoActivity(CameraSoundCheckActivity.getGotoSoundCheckActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            case 1219:
                mView.gotoActivity(CameraElectricActivity.getCameraElectricActivityIntent(mDevId, mContext));
                break;
            case 1216:
                showUnBindDialog();
                break;
            case 1217:
                showUnBindShareDeviceDialog();
                break;
            case 1207:
                gotoDevShareUserActivity();
                break;
            case 1230:
                chooseNightMode();
                break;
            case 1220:
                mView.gotoActivity(CameraPIRActivity.getGotoPIRActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            case CameraSettingModel.MSG_UPDATE_LIST:
            case CameraSettingModel.MSG_NAME_UPDATED:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1210:
                mView.gotoActivity(CameraFunctionActivity.getGotoFunctionActivityIntent(mModel.getDevId(), mContext));
                break;
            // Toasts posted by the rename dialog's checks end up here, carrying the string
            // resource id in arg1.
            case CameraSettingPresenter.MSG_TOASTE:
                ToastUtils.showToast(mContext, msg.arg1);
                break;
            case 1226:
                mView.gotoActivity(CameraSettingBellChimeActivity.gotoSettingBellChimeActivity(mDevId, mContext));
                break;
            case 1209:
                PanelMoreUtils.gotoEcho(mContext);
                break;
            case 1212:
                UrlRouterUtils.gotoOldCameraMotionActivity(mContext, mModel.getDevId(), Constants.mCurrentThemeId);
                break;
            case 1213:
                mView.gotoActivity(CameraStorageCardActivity.getStorageCardActivityIntent(mDevId, mContext));
                break;
            case 2088:
                mView.showToast(R.string.ty_network_error);
                break;
            case CameraSettingModel.MSG_FAIL:
                mView.showToast(R.string.fail);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void chooseNightMode() {
        mView.gotoActivity(CameraNightModeActivity.getGotoNightModeActivityIntent(mDevId, mContext));
    }

    private void handleGoToCloudStorge() {
        getCloudStorageUrl();
    }

    private void handleDevPosition() {
        // roomId stays -1 when the device has no room bean; the id and the room are passed as
        // extras to ConfigPositionActivity, started for result with request code 0. The cast means
        // the presenter must be built with an Activity context.
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(mDevId);
        long roomId = -1;
        if (roomBean != null) {
            roomId = roomBean.getRoomId();
        }

        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        intent.putExtra("intent_action_deviceid", mModel.getDevId());
        intent.putExtra("intent_action_roomid", roomId);
        ActivityLauncher.startActivityForResult((Activity) mContext, intent,
                0, false);
    }

    private void showRestartDialog() {
        DialogUtil.showConfirmDialog(mContext,
                mContext.getString(R.string.ipc_restart_device_comfirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button restarts; any other button just closes the
                        // dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            restartDevice();
                        }
                    }
                });
    }

    private void restartDevice() {
        // The view exits with code 11103 right after the restart request, without waiting for any
        // model reply.
        mModel.restartDevice();
        mView.exit(11103);
    }

    /**
     * update settinglist data
     */
    public void updateSettingData() {
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * show unbind share dialog
     */
    private void showUnBindShareDeviceDialog() {
        DialogUtil.showConfirmDialog(
                mContext,
                mContext.getString(R.string.device_confirm_removeshare),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a positive press removes the share; cancelling leaves everything
                        // unchanged.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            unBindShareDevice();
                        }
                    }
                });
    }

    /**
     * unbind share device
     */
    private void unBindShareDevice() {
        mView.showLoading();
        mModel.removeShareDevice();
    }

    /**
     * remove failed callback
     */
    private void removeDevFail(Message msg) {
        // The toast joins the error code and the error text with no separator (for example, code
        // "11" and text "timeout" show as "11timeout"); a null result falls back to the generic
        // fail string.
        Result result = (Result) msg.obj;
        if (result != null) {
            ToastUtils.showToast(mContext, result.getErrorCode() + result.getError());
        } else {
            ToastUtils.showToast(mContext, R.string.fail);
        }
    }

    private void versionCheckSuccCallback(Message msg) {
        // The list is redrawn first, then the upgrade info is taken from the obj field of the
        // Result carried in msg.obj.
        mView.updateSettingList(mModel.getListShowData());
        mUpgradeInfoBean = (UpgradeInfoBean) ((Result) msg.obj).obj;
    }

    public int getPIRValue() {
        return mModel.getPIRValue();
    }

    /**
     * Maps a level 0 to 3 onto PIR modes in the model, so 2 becomes PIRMode.MID; other values
     * change nothing. This only stores the mode, and publishPIR sends it.
     */
    public void setPIRValue(int pirValue) {
        switch (pirValue) {
            case 0:
                mModel.setPIRValue(PIRMode.CLOSE);
                break;
            case 1:
                mModel.setPIRValue(PIRMode.LOW);
                break;
            case CASE_VALUE_2:
                mModel.setPIRValue(PIRMode.MID);
                break;
            case CASE_VALUE_3:
                mModel.setPIRValue(PIRMode.HIGH);
            default:
                break;
        }
    }

    /**
     * 发布PIR
     */
    public void publishPIR() {
        // Loading stays up until the model's next message reaches handleMessage.
        mView.showLoading();
        mModel.publishPIR();
    }

    /**
     * 更具Key值分发点击事件
     *
     * @param key
     */
    public void onClick(String key) {
        // Item clicks go to the model, which answers with one of the message codes handleMessage
        // dispatches on.
        mModel.onOperateClickItem(key);
    }

    /**
     * 分发开关事件
     *
     * @param key
     * @param isChecked
     */
    public void onSwitch(String key, boolean isChecked) {
        mModel.onOperateSwitchItem(key, isChecked);
    }

    /**
     * 第三方绑定
     *
     * @param url
     */
    public void onThirdSupportClick(String url) {
        // The client id is appended as a query string, so a url "bind" is routed as
        // "bind?clientId=" followed by AppConfig.clientId.
        url = url + "?clientId=" + AppConfig.clientId;
        UrlRouter.route(mContext, url);
    }

    protected void gotoDevShareUserActivity() {
        // The share-editing page is reached by route name, with the device id and mode "dev" in
        // its extras.
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", mModel.getDevId());
        bundle.putString("intent_mode", "dev");
        UrlRouter.route(new UrlBuilder(mContext, "dev_share_edit").withExtras(bundle));
    }

    /**
     * 正常退出的情况
     *
     * @param activity
     */
    public void exitNormal(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", mHasFormatSdcard);
        // This only sets RESULT_OK with the flag; the caller must still finish the activity for
        // the result to be delivered.
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 跳转云存储的方法
     */
    private void getCloudStorageUrl() {
        // The cloud-storage navigation runs inside RXClickUtils.clickView's callback, which
        // creates hBusiness on first use and passes the device UUID from the model.
        RXClickUtils.clickView(new RXClickUtils.IViewClick() {
            @Override
            public void onClick() {
                if (hBusiness == null) {
                    hBusiness = new HBusiness();
                }
                PanelMoreUtils.gotoCloudStorage(mContext, hBusiness, getUuid());
            }
        });
    }

    /**
     * rename dialog
     */
    private void showRenameDialog() {
        // The input dialog is filled in with the current device name from the model, and the cast
        // again needs an Activity context.
        FamilyDialogUtils.showInputDialogClosedOnConfirm((Activity) mContext, mContext.getString(R.string.rename),
                "", mModel.getDeviceName(),
                mContext.getString(R.string.ty_cancel),
                mContext.getString(R.string.ty_confirm), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String name) {
                        // The name is checked against the resource limit change_device_name_limit:
                        // if the limit were 20, a 21-character name would trigger the length
                        // toast, an empty name the empty-name toast, and anything else is renamed.
                        int max = mContext.getResources().getInteger(R.integer.change_device_name_limit);
                        if (name.length() > max) {
                            // The error toast is posted through mHandler, so it reaches the
                            // MSG_TOASTE case in handleMessage instead of being shown here
                            // directly.
                            mHandler.sendMessage(MessageFactory.createMessage(MSG_TOASTE, R.string.ty_modify_device_name_length_limit));

                        } else if (name.length() == 0) {
                            mHandler.sendMessage(MessageFactory.createMessage(MSG_TOASTE, R.string.device_name_is_null));
                        } else {
                            renameTitle(name);
                        }
                        return false;
                    }

                    public void onCancel() {

                    }
                });

    }

    /**
     * rename code
     */
    private void renameTitle(String titleName) {
        // Loading is shown until the model's reply comes back; the MSG_RENAMED case then shows the
        // success toast.
        mView.showLoading();
        mModel.renameTitle(titleName);
    }


    public String getUuid() {
        return mModel.getUUID();
    }

    public String getDeviceName() {

        return mModel.getDeviceName();
    }

    /**
     * show unbind dialog
     */
    private void showUnBindDialog() {
        DialogUtil.showConfirmDialog(
                mContext,
                mContext.getString(R.string.device_confirm_remove),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a positive press unbinds the device; any other button just closes
                        // the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            unBindDevice();
                        }
                    }
                });
    }

    /**
     * unbind device
     */
    private void unBindDevice() {
        // Loading stays up until the model's next message reaches handleMessage.
        mView.showLoading();
        mModel.removeDevice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws the list and starts a version check; when MSG_VERSION arrives,
        // versionCheckSuccCallback redraws the list again and stores the upgrade info.
        mView.updateSettingList(mModel.getListShowData());
        mModel.checkVersion();
    }

    @Override
    public void onDestroy() {
        // The model is released first, then hBusiness is destroyed and set to null so a later
        // click would make a new one, and the base presenter is torn down last.
        mModel.onDestroy();
        if (hBusiness != null) {
            hBusiness.onDestroy();
            hBusiness = null;
        }
        super.onDestroy();
    }

}
