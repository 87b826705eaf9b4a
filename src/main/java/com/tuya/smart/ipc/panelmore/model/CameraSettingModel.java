/*
 * Model behind the camera settings home page. The constructor picks one of two row sets depending
 * on whether the device is shared, and each set starts a network query whose success posts a
 * handler message so the page rebuilds. getListShowData turns supported funcs into list items in
 * list order, and operate sends clicks and switches back to the func whose id matches. Rename,
 * removal, restart, PIR and firmware checks report through the message ids declared at the top,
 * and camera notifications trigger list refreshes.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.GridListItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.cmera.uiview.bean.ThirdControlBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.ipc.panelmore.func.FaceDetectModel;
import com.tuya.smart.ipc.panelmore.func.FuncBaseFirmWareInfo;
import com.tuya.smart.ipc.panelmore.func.FuncBaseMotionMonitor;
import com.tuya.smart.ipc.panelmore.func.FuncBaseNightMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSetting;
import com.tuya.smart.ipc.panelmore.func.FuncBellChime;
import com.tuya.smart.ipc.panelmore.func.FuncDevElectric;
import com.tuya.smart.ipc.panelmore.func.FuncDevFrom;
import com.tuya.smart.ipc.panelmore.func.FuncDevInfo;
import com.tuya.smart.ipc.panelmore.func.FuncDevLocation;
import com.tuya.smart.ipc.panelmore.func.FuncDevShareRemove;
import com.tuya.smart.ipc.panelmore.func.FuncDeviceSleepSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncEcho;
import com.tuya.smart.ipc.panelmore.func.FuncFeedback;
import com.tuya.smart.ipc.panelmore.func.FuncModifyDevName;
import com.tuya.smart.ipc.panelmore.func.FuncPIRSetting;
import com.tuya.smart.ipc.panelmore.func.FuncRemoveDev;
import com.tuya.smart.ipc.panelmore.func.FuncRestartDev;
import com.tuya.smart.ipc.panelmore.func.FuncStorageSetting;
import com.tuya.smart.ipc.panelmore.func.FuncVideoCloudStore;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头设置首页: 设备自己的 (或共享来的) 各项设置入口; 改名, 移除, 重启, 检查固件
 */
public class CameraSettingModel extends BasePanelMoreModel implements ICameraSettingModel {

    /**
     * Message ids posted to mHandler. MSG_FAIL is shared by rename failure and failed dp
     * notifications, and MSG_UPDATE_LIST by the third-control query and dp notifications, so the
     * receiver cannot tell those sources apart.
     */
    public static final int MSG_REMOVE_SUCC = 1200;
    public static final int MSG_REMOVE_FAIL = 1201;
    public static final int MSG_UPDATE_LIST = 1203;
    public static final int MSG_RENAMED = 2070;
    public static final int MSG_NAME_UPDATED = 2071;
    public static final int MSG_VERSION = 2081;
    public static final int MSG_SHARE_FROM = 2090;
    public static final int MSG_FAIL = 2089;

    /**
     * Funcs in display order; getListShowData emits rows in the order they are added here.
     */
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    /**
     * Reused output list, cleared on every getListShowData call, so a caller holding the previous
     * result sees it change.
     */
    private final List<IDisplayableItem> mData = new ArrayList<>();
    private final ITuyaDevice mDevice;
    private final PanelMoreBusiness mBusiness = new PanelMoreBusiness();
    /**
     * Grid row filled by the third-control query; it joins the list only once its sub objects are
     * non-null.
     */
    private final GridListItem mThirdControl = new GridListItem("third_control");
    /**
     * Kept so updateDeviceName can refresh the name row; it stays null for shared devices, which
     * have no name row.
     */
    private FuncModifyDevName mFuncName;
    /**
     * Pending PIR choice, CLOSE until setPIRValue is called; publishPIR sends whatever is stored
     * here.
     */
    private PIRMode mPIRMode = PIRMode.CLOSE;

    public CameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Without a device bean neither row set is built, so the page gets only the leading
        // SpaceItem, plus the grid if its sub objects are non-null. getDevId, getDeviceName and
        // getUUID then fall back to null or "".
        if (mDeviceBean == null) {
            return;
        }
        if (Boolean.TRUE.equals(mDeviceBean.getIsShare())) {
            initShareFuncList();
        } else {
            initFuncList();
        }
    }

    /**
     * Shared devices get info, source, feedback and remove-share rows. The source row receives the
     * sharer's name only when the share-info query succeeds, which also posts MSG_SHARE_FROM so
     * the page redraws. A failed query sets nothing and posts nothing.
     */
    private void initShareFuncList() {
        final FuncDevFrom from = new FuncDevFrom();
        mFuncList.add(new FuncDevInfo(1208));
        mFuncList.add(from);
        mFuncList.add(new FuncFeedback(1214));
        mFuncList.add(new FuncDevShareRemove(1217));
        mBusiness.getShareDevFromInfo(getDevId(), new Business.ResultListener<ShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse response, ShareInfoBean bean, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, ShareInfoBean bean, String api) {
                from.setShareFrom(bean.getName());
                mHandler.sendEmptyMessage(MSG_SHARE_FROM);
            }
        });
    }

    /**
     * Own devices get the full row set. The numbers are click message ids handed to each func, and
     * the sleep switch gets 0. The firmware row is added only when an OTA manager exists.
     */
    private void initFuncList() {
        mFuncName = new FuncModifyDevName(mDeviceBean.getName(), 1206);
        mFuncList.add(mFuncName);
        mFuncList.add(new FuncDevInfo(1208));
        mFuncList.add(new FuncDevLocation(1228));
        mFuncList.add(new FuncBaseSetting(1210));
        mFuncList.add(new FuncBaseNightMode(mMQTTCamera, 1230));
        mFuncList.add(new FuncBaseMotionMonitor(1211, mMQTTCamera));
        // Anonymous entry row for sound detection settings that supplies only a name and a support
        // check to DevFunc.
        mFuncList.add(new DevFunc(1218) {
            @Override
            public int getNameResId() {
                return R.string.ipc_sound_detected_switch_settings;
            }

            @Override
            public boolean isSupport() {
                return mMQTTCamera.isSupportSoundCheck();
            }
        });
        mFuncList.add(new FuncPIRSetting(1220, mMQTTCamera));
        mFuncList.add(new FaceDetectModel(mMQTTCamera, 1229));
        mFuncList.add(new FuncDeviceSleepSwitch(mMQTTCamera, 0));
        mFuncList.add(new FuncStorageSetting(1213, mMQTTCamera));
        mFuncList.add(new FuncBellChime(mMQTTCamera, 1226));
        mFuncList.add(new FuncDevElectric(mMQTTCamera, 1219));
        mFuncList.add(new FuncVideoCloudStore(1223, mMQTTCamera));
        mFuncList.add(new FuncEcho(1209, mDeviceBean));
        if (mIPCOTAManager != null) {
            mFuncList.add(new FuncBaseFirmWareInfo(1025, mIPCOTAManager));
        }
        mFuncList.add(new FuncFeedback(1214));
        mFuncList.add(new FuncRestartDev(1225, mMQTTCamera));
        mFuncList.add(new FuncRemoveDev(1216));
        // The grid takes the current theme before its list arrives.
        mThirdControl.setCurThemeId(Constants.mCurrentThemeId);
        // On success the grid gets its list, and MSG_UPDATE_LIST triggers a rebuild that now
        // includes it; on failure nothing changes.
        mBusiness.queryThirdControlList(new Business.ResultListener<ArrayList<ThirdControlBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<ThirdControlBean> list, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ThirdControlBean> list, String api) {
                mThirdControl.setList(list);
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
            }
        });
    }

    /**
     * Rebuilds mData from scratch: a SpaceItem first, then the items of every supported func, then
     * the grid. isSupport is asked on each call, so rows appear or vanish as camera capabilities
     * change between calls.
     */
    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        if (mThirdControl.getSubObjects() != null) {
            mData.add(mThirdControl);
        }
        return mData;
    }

    /**
     * Linear search by exact id: the first func with that id gets the call, the rest are skipped,
     * and an id that matches none is ignored. There is no prefix match here, unlike
     * CameraTalkModeModel, so suffixed sub-item ids reach no func.
     */
    private void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean value) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(id)) {
                func.onOperate(id, type, value, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateClickItem(String id) {
        // Clicks pass false as the value, since only switches carry one.
        operate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onOperateSwitchItem(String id, boolean open) {
        operate(id, ICameraFunc.OPERATE_TYPE.SWITCH, open);
    }

    @Override
    public String getDevId() {
        return mDeviceBean == null ? null : mDeviceBean.getDevId();
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean == null ? "" : mDeviceBean.getName();
    }

    @Override
    public String getUUID() {
        return mDeviceBean == null ? "" : mDeviceBean.getUuid();
    }

    /**
     * Only reports the outcome; the name row keeps its old text until updateDeviceName is called.
     */
    @Override
    public void renameTitle(String name) {
        mDevice.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendEmptyMessage(MSG_FAIL);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_RENAMED);
            }
        });
    }

    /**
     * Copies the bean's current name into the name row when one exists, and posts MSG_NAME_UPDATED
     * in both cases.
     */
    @Override
    public void updateDeviceName() {
        if (mFuncName != null) {
            mFuncName.setDeviceName(getDeviceName());
        }
        mHandler.sendEmptyMessage(MSG_NAME_UPDATED);
    }

    @Override
    public void restartDevice() {
        mMQTTCamera.restartDevice();
    }

    /**
     * Both removal paths report through resultSuccess and resultError with MSG_REMOVE_SUCC and
     * MSG_REMOVE_FAIL, so the page handles own and shared removal alike.
     */
    @Override
    public void removeDevice() {
        mDevice.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(MSG_REMOVE_FAIL, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(MSG_REMOVE_SUCC, null);
            }
        });
    }

    /**
     * A shared device is removed through the business layer instead of the device instance, and
     * the error code and message come from the response.
     */
    @Override
    public void removeShareDevice() {
        mBusiness.removeShareDev(getDevId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String api) {
                resultError(MSG_REMOVE_FAIL, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String api) {
                resultSuccess(MSG_REMOVE_SUCC, result);
            }
        });
    }

    @Override
    public int getPIRValue() {
        // Returns the enum position of the stored mode, not a dp value.
        return mPIRMode.ordinal();
    }

    @Override
    public void setPIRValue(PIRMode mode) {
        mPIRMode = mode;
    }

    /**
     * Call setPIRValue first; without that, CLOSE is sent.
     */
    @Override
    public void publishPIR() {
        mMQTTCamera.setPIR(mPIRMode);
    }

    @Override
    public void checkVersion() {
        if (mIPCOTAManager != null) {
            mIPCOTAManager.checkFirmwareVersionUpdate();
        }
    }

    /**
     * Runs after the base class has handled the event. Firmware results become MSG_VERSION only
     * for a REQUEST_STATUS sub action with status 1; all other firmware events are ignored.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel result) {
        super.onEventMainThread(result);
        switch (result.getAction()) {
            case FIRMWARE_UPGRADE:
                if (result.getSubAction() == CameraNotifyModel.SUB_ACTION.REQUEST_STATUS && result.getStatus() == 1) {
                    resultSuccess(MSG_VERSION, result.getObj());
                }
                break;
            case SLEEP:
            case IR_NIGHT_VISION_MODE:
            case MOTION_MONITOR:
            case PIR:
            case CHIME_SIGNAL:
            case ELECTRIC:
                // Status 2 adds MSG_FAIL, but the list refresh is posted for every status, so the
                // page rebuilds either way.
                if (result.getStatus() == 2) {
                    mHandler.sendEmptyMessage(MSG_FAIL);
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                break;
            default:
                break;
        }
    }

    /**
     * Base cleanup runs first, then the device instance and the business layer created in this
     * class are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDevice.onDestroy();
        mBusiness.onDestroy();
    }
}
