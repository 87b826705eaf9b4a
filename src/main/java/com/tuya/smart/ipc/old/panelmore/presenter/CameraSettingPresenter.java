/*
 * Fills the old panel's camera settings home list through a FuncListModel that shares this
 * presenter's handler, so a row's action comes back as a message code. handleMessage turns that
 * code into a screen, a dialog or a camera call. A shared device gets only the info, owner,
 * feedback and remove-share rows, and the owner's name is filled in when the server answers. An
 * own device gets the full list, in the order added. Removing the device or its share ends the
 * screen through one callback, and every message goes on to the base class for the re-list, done
 * and failed answers.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraChimeActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.old.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.ipc.old.panelmore.business.PanelShareBusiness;
import com.tuya.smart.ipc.old.panelmore.func.DevFunc;
import com.tuya.smart.ipc.old.panelmore.func.FaceDetectModel;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseFirmWareInfo;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseMotionMonitor;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseNightMode;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseSoundCheck;
import com.tuya.smart.ipc.old.panelmore.func.FuncBellChime;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevElectric;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevFrom;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevInfo;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevShareRemove;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncEcho;
import com.tuya.smart.ipc.old.panelmore.func.FuncFeedback;
import com.tuya.smart.ipc.old.panelmore.func.FuncModifyDevName;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionTracking;
import com.tuya.smart.ipc.old.panelmore.func.FuncPIRSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncRemoveDev;
import com.tuya.smart.ipc.old.panelmore.func.FuncRestartDev;
import com.tuya.smart.ipc.old.panelmore.func.FuncVideoCloudStore;
import com.tuya.smart.ipc.old.panelmore.model.FuncListModel;
import com.tuya.smart.ipc.old.panelmore.utils.WidgetUtil;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRActivity;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.adapter.ActionSheetAdapter;


import unnamed.ToastUtils;

/**
 * 摄像头设置首页 (旧面板): 设备的各行, 支持的才显示; 打开旧面板的各设置页, 改名, 设备信息, 分享来源与删除分享,
 * 重启, 移除, 固件, 夜视; PIR, 人脸识别, 云存储, Echo 与帮助如新面板
 */
public class CameraSettingPresenter extends OldPanelPresenter<FuncListModel> {

    /** the night mode menu's entries in order: auto, on, off */
    private static final NightStatusMode[] NIGHT_MODES = {NightStatusMode.AUTO, NightStatusMode.OPEN, NightStatusMode.CLOSE};

    /**
     * Each business here is released in onDestroy.
     */
    private final PanelMoreBusiness mMoreBusiness = new PanelMoreBusiness();
    private final PanelShareBusiness mShareBusiness = new PanelShareBusiness();
    private final HBusiness mHybridBusiness = new HBusiness();
    /**
     * One callback serves both removals; its success casts mContext to Activity, so the presenter
     * must be built with an Activity.
     */
    private final Removal mRemoval = new Removal();
    /**
     * The SDK device handle, used for rename and removal and released in onDestroy.
     */
    private ITuyaDevice mDevice;
    /**
     * Set only for an own device; 1206, the code that leads to rename, is given only to this func,
     * so rename does not run for a shared device.
     */
    private FuncModifyDevName mFuncName;

    /**
     * The answer to removing the device or its share: the screen ends, or the error is shown
     */
    private class Removal implements IResultCallback, Business.ResultListener<Boolean> {

        @Override
        public void onError(String code, String error) {
            // The server's error text is shown and the screen stays open.
            ToastUtils.show(mContext, error);
        }

        @Override
        public void onSuccess() {
            ((Activity) mContext).finish();
        }

        @Override
        public void onFailure(BusinessResponse response, Boolean result, String api) {
            // A failed business answer is shown the same way as an SDK error, by its message.
            onError(response.getErrorCode(), response.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse response, Boolean result, String api) {
            // A business success ends the screen like an SDK success; the Boolean result is not
            // looked at.
            onSuccess();
        }
    }

    public CameraSettingPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context, listView, deviceId);
        // The model gets the presenter's handler, so every func answers by a message that reaches
        // handleMessage.
        mModel = new FuncListModel(context, mHandler, deviceId);
        mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        ITuyaMqttCameraDeviceManager camera = mModel.getCamera();
        DeviceBean device = mModel.getDeviceBean();
        // Boolean.TRUE.equals treats a missing share flag as an own device.
        if (Boolean.TRUE.equals(device.getIsShare())) {
            final FuncDevFrom from = new FuncDevFrom();
            mModel.addFuncs(new FuncDevInfo(1208), from, new FuncFeedback(1214), new FuncDevShareRemove(1217));
            // The owner lookup runs in the background. The list is first shown at the end of the
            // constructor and shown again once the name arrives; a failure leaves the owner row as
            // it was built.
            mShareBusiness.getShareDevFromInfo(deviceId, new Business.ResultListener<ShareInfoBean>() {
                @Override
                public void onFailure(BusinessResponse response, ShareInfoBean bean, String api) {
                }

                @Override
                public void onSuccess(BusinessResponse response, ShareInfoBean bean, String api) {
                    from.setShareFrom(bean.getName());
                    updateList();
                }
            });
        } else {
            mFuncName = new FuncModifyDevName(device.getName(), 1206);
            // Rows show in this order. The entry rows stand for screens that have no func of their
            // own: the SD card row appears only when the camera reports SD card status support,
            // and the talk mode row always appears.
            mModel.addFuncs(mFuncName, new FuncDevInfo(1208), new FuncBaseSetting(1210), new FuncBaseNightMode(camera, 1230),
                    new FuncBaseMotionMonitor(1211, camera), new FuncBaseSoundCheck(1218, camera), new FuncPIRSetting(1220, camera),
                    new FuncMotionTracking(1222, camera), new FaceDetectModel(camera, 1229), entry(1213, R.string.ipc_sdcard_storage,
                    camera.isSupportSDcardStatus()), entry(1215, R.string.ipc_talk_mode_select, true),
                    new FuncDoorBellRingSetting(1221, camera), new FuncDevElectric(camera, 1219), new FuncBellChime(camera, 1226),
                    new FuncVideoCloudStore(1223, camera), new FuncEcho(1209, device),
                    new FuncBaseFirmWareInfo(1025, mModel.getOTAManager()), new FuncFeedback(1214),
                    new FuncRestartDev(1225, camera), new FuncRemoveDev(1216));
        }
        // Runs for both kinds of device, before any server answer.
        updateList();
    }

    /**
     * The row that opens an old panel screen that has no row of its own
     */
    private static DevFunc entry(int msgClick, final int nameResId, final boolean support) {
        // A DevFunc built with the click code, with only the name and the support flag overridden;
        // the final parameters are held by the anonymous class.
        return new DevFunc(msgClick) {
            @Override
            public int getNameResId() {
                return nameResId;
            }

            @Override
            public boolean isSupport() {
                return support;
            }
        };
    }

    private void open(Class<?> screen) {
        // The device id goes under "extra_camera_uuid" for the opened screen to read.
        mView.gotoActivity(new Intent(mContext, screen).putExtra("extra_camera_uuid", mDevId));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case is a code given to a func in the constructor; old panel screens open through
        // open, and the others open through routers or their own intent helpers.
        switch (msg.what) {
            case 1206:
                rename();
                break;
            case 1208:
                showDevInfo();
                break;
            case 1210:
                open(CameraFunctionActivity.class);
                break;
            case 1211:
                UrlRouterUtils.gotoOldCameraMotionActivity(mContext, mDevId, Constants.mCurrentThemeId);
                break;
            case 1213:
                open(CameraStorageCardActivity.class);
                break;
            case 1215:
                open(CameraTalkModeActivity.class);
                break;
            case 1218:
                open(CameraSoundCheckActivity.class);
                break;
            case 1219:
                open(CameraElectricActivity.class);
                break;
            case 1221:
                open(CameraDoorBellRingActivity.class);
                break;
            case 1226:
                open(CameraChimeActivity.class);
                break;
            case 1220:
                mView.gotoActivity(CameraPIRActivity.getGotoPIRActivityIntent(mDevId, mContext));
                break;
            case 1229:
                UrlRouterUtils.gotoFaceRecogition(mContext, mDevId, Constants.mCurrentThemeId);
                break;
            case 1223:
                PanelMoreUtils.gotoCloudStorage(mContext, mHybridBusiness, mModel.getDeviceBean().getUuid());
                break;
            case 1209:
                PanelMoreUtils.gotoEcho(mContext);
                break;
            case 1214:
                PanelMoreUtils.gotoHelpCenter(mContext, mDevId);
                break;
            case 1025:
                UrlRouterUtils.gotoOTAPanel(mContext, mDevId, Constants.mCurrentThemeId);
                break;
            case 1230:
                chooseNightMode();
                break;
            case 1225:
                // Restart, removal and share removal each wait for a confirm; declining does
                // nothing.
                confirm(R.string.ipc_restart_device_comfirm, () -> mModel.getCamera().restartDevice());
                break;
            case 1216:
                // Both removals answer to mRemoval, so a success finishes this screen.
                confirm(R.string.device_confirm_remove, () -> mDevice.removeDevice(mRemoval));
                break;
            case 1217:
                confirm(R.string.device_confirm_removeshare, () -> mShareBusiness.removeShareDev(mDevId, mRemoval));
                break;
        }
        // Reached for every code, so the base class still handles 1678, 1679 and 1680.
        return super.handleMessage(msg);
    }

    private void rename() {
        // The input starts with the device's current name.
        FamilyDialogUtils.showInputDialog((Activity) mContext, mContext.getString(R.string.rename), "",
                mModel.getDeviceBean().getName(), mContext.getString(R.string.ty_cancel), mContext.getString(R.string.ty_confirm),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(final String name) {
                        // A name is rejected when it is empty or longer than the
                        // change_device_name_limit integer resource. With a limit of 20, a
                        // 21-character name shows the length toast and a 20-character one is sent.
                        if (name.isEmpty() || name.length() > mContext.getResources().getInteger(R.integer.change_device_name_limit)) {
                            ToastUtils.show(mContext, name.isEmpty() ? R.string.device_name_is_null : R.string.ty_modify_device_name_length_limit);
                            return false;
                        }
                        // Renaming is asynchronous; on error the row keeps the old name.
                        mDevice.renameDevice(name, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                ToastUtils.show(mContext, error);
                            }

                            @Override
                            public void onSuccess() {
                                // The func keeps its own copy of the name, so it is set before the
                                // list is rebuilt.
                                mFuncName.setDeviceName(name);
                                updateList();
                            }
                        });
                        // True is returned as soon as the request goes out, before the device
                        // answers.
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showDevInfo() {
        // Device info is fetched from the server each time the row is clicked.
        mMoreBusiness.queryDevInfo(mDevId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject info, String api) {
                ToastUtils.show(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject info, String api) {
                StringBuilder text = new StringBuilder();
                // Each key becomes a "key: value" line, so {"a":"1","b":"2"} gives "a: 1\nb: 2"
                // once the trim drops the last newline; an empty object gives an empty message.
                for (String key : info.keySet()) {
                    text.append(key).append(": ").append(info.getString(key)).append('\n');
                }
                DialogUtil.createDialog(mContext, mContext.getString(R.string.ty_equipment_information), text.toString().trim(),
                        mContext.getString(R.string.ty_confirm), "", "", null).show();
            }
        });
    }

    private void chooseNightMode() {
        // The menu position picks from NIGHT_MODES, so the menu from WidgetUtil must list auto, on
        // and off in that order and have at most three entries; position 1 sets OPEN.
        new AlertDialog.Builder(mContext).setAdapter(new ActionSheetAdapter(WidgetUtil.getCameraSetNightModeMenu(), mContext),
                (dialog, which) -> mModel.getCamera().setIRNightMode(NIGHT_MODES[which])).show();
    }

    @Override
    public void onDestroy() {
        // The businesses and the device handle are released before the base class releases the
        // model.
        mMoreBusiness.onDestroy();
        mShareBusiness.onDestroy();
        mHybridBusiness.onDestroy();
        mDevice.onDestroy();
        super.onDestroy();
    }
}
