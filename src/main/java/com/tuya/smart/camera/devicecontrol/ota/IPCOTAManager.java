/*
 * Drives one camera's firmware upgrade through three cloud calls, each posting the device id with
 * a session. checkFirmwareVersionUpdate caches the reply for getUpGradeInfo.
 * requestFirmwareUpgrade, once confirmed, marks the cached status as upgrading, resets the percent
 * and starts a progress poll. The poll re-posts itself on a main-looper handler every second until
 * the cloud reports 100 or more. Every outcome goes out as a FIRMWARE_UPGRADE event tagged with
 * this instance's sender value, and onDestroy clears any poll still waiting on the handler.
 */
package com.tuya.smart.camera.devicecontrol.ota;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.ACTION;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel.SUB_ACTION;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * 一台摄像头的固件升级, 经云端: 查询升级信息, 确认升级, 之后每秒查询进度直到 100
 */
public class IPCOTAManager extends Business implements IIPCOTAManager {

    private static final String API_UPGRADE_INFO = "tuya.m.camera.hardware.upgrade.get";
    private static final String API_UPGRADE_CONFIRM = "tuya.m.camera.hardware.upgrade.confirm";
    private static final String API_UPGRADE_PROGRESS = "tuya.m.camera.hardware.upgrade.progress";
    private static final int FULL_PERCENT = 100;
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final int STATUS_NONE = 0;
    /**
     * Written into the cached info bean: STATUS_UPGRADING when the upgrade is confirmed,
     * STATUS_NONE when progress reaches FULL_PERCENT.
     */
    private static final int STATUS_UPGRADING = 2;

    private final String mDevId;
    /**
     * The identity hash of this manager, passed as the sender of every event it sends.
     */
    private final int mSender = System.identityHashCode(this);
    /**
     * Bound to the main looper, so delayed progress polls run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CameraUpgradeInfoBean mUpgradeInfo;
    private int mPercent;

    /**
     * Private; instances come only from getInstance, which checks the device first.
     */
    private IPCOTAManager(String devId) {
        mDevId = devId;
    }

    /**
     * @throws IllegalArgumentException 家中没有该设备时
     */
    public static IIPCOTAManager getInstance(String devId) {
        // Each call builds a new manager, so two calls for one device give two managers with
        // separate caches and senders.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            throw new IllegalArgumentException("no device " + devId);
        }
        return new IPCOTAManager(devId);
    }

    private ApiParams params(String api) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", mDevId);
        // Every call through params asks for a logged-in session and carries only the device id as
        // post data.
        params.setSessionRequire(true);
        return params;
    }

    @Override
    public CameraUpgradeInfoBean getUpGradeInfo() {
        return mUpgradeInfo;
    }

    @Override
    public void checkFirmwareVersionUpdate() {
        asyncRequest(params(API_UPGRADE_INFO), CameraUpgradeInfoBean.class, new ResultListener<CameraUpgradeInfoBean>() {
            @Override
            public void onFailure(BusinessResponse response, CameraUpgradeInfoBean bean, String api) {
                CameraEventSender.sendFailEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.REQUEST_STATUS, response.getErrorCode(), response.getErrorMsg(), mSender);
            }

            @Override
            public void onSuccess(BusinessResponse response, CameraUpgradeInfoBean bean, String api) {
                // Cached only on success; a failed check leaves the previous value, or null before
                // any success.
                mUpgradeInfo = bean;
                // The event carries the nested info bean, not the whole reply.
                CameraEventSender.sendSuccessEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.REQUEST_STATUS, bean.getInfoBean(), mSender);
            }
        });
    }

    @Override
    public void requestFirmwareUpgrade() {
        asyncRequestBoolean(params(API_UPGRADE_CONFIRM), new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String api) {
                CameraEventSender.sendFailEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.START, response.getErrorCode(), response.getErrorMsg(), mSender);
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String api) {
                // Marks the status only if a check has already cached the info; without it the
                // upgrade still starts, but nothing is marked.
                setUpgradeStatus(STATUS_UPGRADING);
                // Reset so getFirewareUpgradePercent does not show the previous run's figure
                // before the first poll answers.
                mPercent = 0;
                CameraEventSender.sendSuccessEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.START, mSender);
                // The first poll goes out at once; later ones wait PROGRESS_INTERVAL_MS.
                requestProgress();
            }
        });
    }

    private void setUpgradeStatus(int status) {
        if (mUpgradeInfo != null && mUpgradeInfo.getInfoBean() != null) {
            mUpgradeInfo.getInfoBean().setUpgradeStatus(status);
        }
    }

    private void requestProgress() {
        asyncRequest(params(API_UPGRADE_PROGRESS), Integer.class, new ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse response, Integer percent, String api) {
                // A failed poll schedules nothing, so polling ends here; only a new confirmed
                // requestFirmwareUpgrade starts it again.
                CameraEventSender.sendFailEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.PROGRESS, response.getErrorCode(), response.getErrorMsg(), mSender);
            }

            @Override
            public void onSuccess(BusinessResponse response, Integer percent, String api) {
                mPercent = percent;
                CameraEventSender.sendSuccessEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.PROGRESS, percent, mSender);
                // For example, 40 posts another poll after 1000 ms, while 100 resets the status,
                // sends OVER and schedules no more polls.
                if (percent >= FULL_PERCENT) {
                    setUpgradeStatus(STATUS_NONE);
                    CameraEventSender.sendSuccessEvent(mDevId, ACTION.FIRMWARE_UPGRADE, SUB_ACTION.OVER, mSender);
                } else {
                    mHandler.postDelayed(IPCOTAManager.this::requestProgress, PROGRESS_INTERVAL_MS);
                }
            }
        });
    }

    @Override
    public int getFirewareUpgradePercent() {
        return mPercent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending callback on this handler, including a waiting
        // progress poll.
        mHandler.removeCallbacksAndMessages(null);
    }
}
