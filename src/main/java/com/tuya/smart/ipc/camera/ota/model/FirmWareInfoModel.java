/*
 * Builds the firmware screen's rows and relays upgrade events to the presenter's handler. Each
 * getListShowData call clears and rebuilds the func list from the OTA manager's current upgrade
 * info, so the rows follow the latest status. Click routing uses whatever funcs the last rebuild
 * produced. Firmware-upgrade camera events are mapped by sub-action to codes 3010, 3011, 3013,
 * 3014 and 3015, which FirmWarePresenter.handleMessage dispatches on.
 */
package com.tuya.smart.ipc.camera.ota.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ota.func.FuncCheckUpdateFirmware;
import com.tuya.smart.ipc.camera.ota.func.FuncFirmwareUpdate;
import com.tuya.smart.ipc.camera.ota.func.FuncFirmwareUpdating;
import com.tuya.smart.ipc.camera.ota.func.FuncNewFirmwareInfo;
import com.tuya.smart.ipc.camera.ota.func.FuncOldFirmwareInfo;
import com.tuya.smart.ipc.camera.ota.func.FuncUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class FirmWareInfoModel extends BaseOTAModel implements IFirmWareInfoModel {

    private static final String TAG = "FirmWareInfoModel";
    /**
     * Given to the check-update func and handled by the presenter as a version-check request; 3006
     * is given to the upgrade func and handled as an upgrade request.
     */
    public static final int MSG_CLICK_CHECK_FIRMWARE_UGRADE = 3005;
    public static final int MSG_UPDATE_LIST_FIRMWARE = 3006;
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();
    /**
     * -1 until first read; getProgress overwrites it with the manager's percent, and onDestroy
     * sets it back to -1.
     */
    private int mProgress = -1;

    public FirmWareInfoModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
        getProgress();
    }

    private void initAllFuncList() {
        if (mIPCOTAManager != null) {
            // With no upgrade info yet, a check is requested and the list stays empty; the
            // resulting REQUEST_STATUS event reaches the presenter as 3010, which rebuilds the
            // list.
            if (mIPCOTAManager.getUpGradeInfo() == null) {
                mIPCOTAManager.checkFirmwareVersionUpdate();
            } else {
                UpgradeInfoBean infoBean = mIPCOTAManager.getUpGradeInfo().getInfoBean();
                // Status 0 gives two funcs (current version, check button). Status 1 gives four
                // (current, new, update notes, upgrade button). Status 2 gives only the progress
                // row. Any other status or a null bean gives none.
                if (infoBean != null && infoBean.getUpgradeStatus() == 0) {
                    mFuncList.add(new FuncOldFirmwareInfo(0, mIPCOTAManager));
                    mFuncList.add(new FuncCheckUpdateFirmware(MSG_CLICK_CHECK_FIRMWARE_UGRADE));
                } else if (infoBean != null && infoBean.getUpgradeStatus() == 1) {
                    mFuncList.add(new FuncOldFirmwareInfo(0, mIPCOTAManager));
                    mFuncList.add(new FuncNewFirmwareInfo(0, mIPCOTAManager));
                    mFuncList.add(new FuncUpdateInfo(0, mIPCOTAManager));
                    mFuncList.add(new FuncFirmwareUpdate(MSG_UPDATE_LIST_FIRMWARE));

                } else if (infoBean != null && infoBean.getUpgradeStatus() == 2) {
                    // Progress is read fresh from the manager here, e.g. 42 when the manager
                    // reports 42 percent.
                    mFuncList.add(new FuncFirmwareUpdating(1, getProgress()));
                }
            }

        }

    }

    private void initList() {
        // Both lists are cleared first so that repeated calls do not duplicate rows.
        mData.clear();
        mFuncList.clear();
        initAllFuncList();
        for (ICameraFunc item : mFuncList) {
            // Unsupported funcs are skipped; each supported func may add several rows.
            if (item.isSupport()) {
                mData.addAll(item.getDisplayableItemClassType(mContext));
            }
        }
    }

    /**
     * 获取进度
     * @return 进度
     */
    @Override
    public int getProgress() {
        if (mIPCOTAManager != null) {
            mProgress = mIPCOTAManager.getFirewareUpgradePercent();
            return mProgress;
        }
        // Without a manager, 0 is returned and mProgress is left unchanged.
        return 0;
    }

    @Override
    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void checkVersion() {
        mIPCOTAManager.checkFirmwareVersionUpdate();
    }

    @Override
    public void firmwareUpgrade() {
        mIPCOTAManager.requestFirmwareUpgrade();
    }

    @Override
    public UpgradeInfoBean getUpgradeInfo() {
        if (mIPCOTAManager != null && mIPCOTAManager.getUpGradeInfo() != null) {
            return mIPCOTAManager.getUpGradeInfo().getInfoBean();
        }
        return null;
    }

    @Override
    public void onOperateClickItem(String functionName) {
        // Funcs are matched by id against the list from the last rebuild; each match gets the
        // shared handler so the click can reach the presenter.
        for (ICameraFunc item :
                mFuncList) {
            if (item.getId().equals(functionName)) {
                item.onOperate(functionName, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void onOperate(String functionName, ICameraFunc.OPERATE_TYPE operateType, boolean operationEffect) {

    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        if (msg.getAction() == CameraNotifyModel.ACTION.FIRMWARE_UPGRADE) {
            firmwareVersionDeal(msg);
        }
    }

    private void firmwareVersionDeal(CameraNotifyModel msg) {
        switch (msg.getSubAction()) {
            case REQUEST_STATUS:
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                // Status 2 is reported as failure with code 3014; any other status forwards the
                // event object as a 3010 success, whose object the presenter casts to
                // UpgradeInfoBean.
                if (msg.getStatus() == 2) {
                    resultError(3014, msg.getErrorCode(), msg.getErrorMsg());
                } else {
                    resultSuccess(3010, msg.getObj());
                }
                break;
            case PROGRESS:
                L.d(TAG, "get a firmwareVersionDeal PROGRESS" + msg.getObj());
                // The payload is the percent, which the presenter casts to int.
                resultSuccess(3013, msg.getObj());
                break;
            case START:
                L.d(TAG, "get a firmwareVersionDeal UPGRADE");
                if (msg.getStatus() == 2) {
                    resultError(3014, "101", msg.getErrorMsg());
                } else {
                    resultSuccess(3011, null);
                }
                break;
            case OVER:
                resultSuccess(3015, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProgress = -1;
    }
}
