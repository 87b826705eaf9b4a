/*
 * Drives the launcher-widget shortcut data from the current home through two data managers, groups
 * first and devices second. A refresh runs requestData, then the family service's current-family
 * lookup, loads the home bean through the SDK if needed, runs getHomeDetail and analysisData, and
 * posts MSG_UPDATE_FAMILY_DEVICE. Device, group and family events all trigger a full refresh.
 * Commands go to the first manager that owns the id; when that fails or the home is unknown, the
 * command is parked in commandBean and replayed after a home reload. Operator status callbacks
 * patch the cached items and post a debounced UI message on a main-looper handler.
 */
package com.tuya.smart.luncherwidget.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.manager.AbsDataManager;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.luncherwidget.manager.WifiDeviceDataManager;
import com.tuya.smart.luncherwidget.manager.WifiGroupDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

public class ShortcutModel extends BaseModel implements IShortcutModel {
    /**
     * These codes are delivered through resultSuccess; MSG_NONE_FAMILY means no current family or
     * no home bean, and MSG_SHOW_TOAST carries a message string.
     */
    public static final int MSG_NONE_FAMILY = 9123;
    public static final int MSG_UPDATE_FAMILY_DEVICE = 9125;
    public static final int MSG_SHOW_TOAST = 9126;

    public static final String TAG = "WidgetShortcutModel";

    private AbsDeviceService mDeviceService;

    private AbsFamilyService mFamilyService;

    /**
     * A main-looper handler separate from the one given to the base model; it runs the debounced
     * UI post and the delayed home reload.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private OnCurrentFamilyGetter onCurrentFamilyGetter = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyInfoGet(long id, String name) {
            L.d(TAG, "onCurrentFamilyInfoGet() called with: id = [" + id + "], name = [" + name + "]");
            // If the SDK has no cached bean for this id, the detail is fetched first; success and
            // error both continue to getHomeDetail, which reads the family service's current home
            // and reports MSG_NONE_FAMILY if the bean is still missing.
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(id).getHomeBean();
            L.d(TAG, "dataUpdate: homeBean =  " + homeBean);
            if (homeBean == null) {
                TuyaHomeSdk.newHomeInstance(id).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        getHomeDetail();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        getHomeDetail();
                    }
                });
            } else {
                getHomeDetail();
            }
        }
    };
    /**
     * A command waiting for a home reload, replayed once by mITuyaHomeResultCallback.
     */
    private ShortcutCommandBean commandBean;
    private ITuyaHomeResultCallback mITuyaHomeResultCallback = new ITuyaHomeResultCallback() {
        // dataUpdate only starts an asynchronous refresh; the parked command is replayed now.
        // Because the field is nulled after operate, a command that operate parks again is
        // dropped, so each parked command is replayed at most once.
        @Override
        public void onSuccess(HomeBean bean) {
            L.d(TAG, "mITuyaHomeResultCallback onSuccess() called with: commandBean = [" + commandBean + "]");
            dataUpdate();
            if (commandBean != null) {
                operate(commandBean);
                commandBean = null;
            }
        }

        // On error the parked command stays set and is replayed on the next successful reload
        // through this callback.
        @Override
        public void onError(String errorCode, String errorMsg) {

        }
    };
    /**
     * Shared by both managers; their operators report status, toast and list changes through it.
     */
    private OnUpdateListener mOnUpdateListener = new OnUpdateListener() {
        @Override
        public void onStatusChanged(String id, boolean isOnline) {
            updateOnlineStatus(id, isOnline);
        }

        @Override
        public void onOperateNotifyToast(String message) {
            resultSuccess(MSG_SHOW_TOAST, message);
        }

        @Override
        public void onNotifyListDataChanged() {
            dataUpdate();
        }

        @Override
        public void onSwitchStatusUpdate(String id, boolean status) {
            updateSwitchStatus(id, status);
        }
    };

    /**
     * Each device or group event rebuilds all data instead of patching the cache.
     */
    private OnDeviceServiceListener onDeviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void onGroupDissolved(long groupId) {
            L.d(TAG, "onGroupDissolved() called with: groupId = [" + groupId + "]");
            dataUpdate();
        }

        @Override
        public void onDeviceAdd(String devId) {
            dataUpdate();
        }

        @Override
        public void onDeviceRemoved(String devId) {
            L.d(TAG, "onDeviceRemoved() called with: devId = [" + devId + "]");
            dataUpdate();
        }

        @Override
        public void onGroupNameChanged(long groupId, String newGroupName) {
            L.d(TAG, "onGroupNameChanged() called with: groupId = [" + groupId + "], newName = [" + newGroupName + "]");
            dataUpdate();
        }

        @Override
        public void onDeviceNameChanged(String devId, String newName) {
            L.d(TAG, "onDeviceNameChanged() called with: devId = [" + devId + "], newName = [" + newName + "]");
            dataUpdate();
        }

        @Override
        public void onGroupAdd(long groupId) {
            L.d(TAG, "onGroupAdd() called with: groupId = [" + groupId + "]");
            dataUpdate();
        }

        @Override
        public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
            L.d(TAG, "onShareDeviceChanged() called with: deviceBeans = [" + deviceBeans + "]");
            dataUpdate();
        }

        @Override
        public void onShareGroupChanged(List<GroupBean> groups) {
            L.d(TAG, "onShareGroupChanged() called with: groupBeans = [" + groups + "]");
            dataUpdate();
        }

        @Override
        public void onShareFamilyRemoved() {
            L.d(TAG, "onShareFamilyRemoved() called");
            dataUpdate();
        }

    };


    private OnFamilyChangeObserver observer = new OnFamilyChangeExObserver() {


        @Override
        public void onCurrentFamilyNameChanged(String newName) {
            dataUpdate();
        }

        @Override
        public void onCurrentFamilyRemoved(long familyId, String familyName, boolean fromMqtt) {

        }

        @Override
        public void onFamilyShift(long newFamilyId, String displayFamilyName) {
            L.d(TAG, "onFamilyShift() called with: familyId = [" + newFamilyId + "], familyName = [" + displayFamilyName + "]");
            // A family id of 0 is taken as having no family, so the UI is told instead of
            // refreshing.
            if (newFamilyId == 0) {
                resultSuccess(MSG_NONE_FAMILY, null);
            } else {
                dataUpdate();
            }
        }

        @Override
        public void onNotifyNoneFamily() {
            resultSuccess(MSG_NONE_FAMILY, null);
        }
    };

    private List<WidgetItemBean> mDataList = new ArrayList<>();

    /**
     * Order matters: groups are tried before devices in operate and status updates, and their
     * items come first in the widget cache.
     */
    private List<AbsDataManager> mDataManagerList = new ArrayList<>();

    public ShortcutModel(Context context, SafeHandler handler) {
        super(context, handler);
        mDataManagerList.add(new WifiGroupDataManager(mOnUpdateListener));
        mDataManagerList.add(new WifiDeviceDataManager(mOnUpdateListener));

        // Both services may be null, and every use below checks for that.
        mDeviceService = (AbsDeviceService) AppContextHolder.getService(AbsDeviceService.class.getName());
        mFamilyService = (AbsFamilyService) AppContextHolder.getService(AbsFamilyService.class.getName());
        if (mDeviceService != null) {
            mDeviceService.registerDeviceServiceListener(onDeviceServiceListener);
        }
        if (mFamilyService != null) {
            mFamilyService.registerFamilyShiftObserver(observer);
        }
    }

    private void dataUpdate() {
        requestData();
    }

    @Override
    public void onAccountChanged() {
        // Listeners follow the login state: added when logged in, removed otherwise.
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            if (mDeviceService != null) {
                mDeviceService.registerDeviceServiceListener(onDeviceServiceListener);
            }
            if (mFamilyService != null) {
                mFamilyService.registerFamilyShiftObserver(observer);
            }
        } else {
            if (mDeviceService != null) {
                mDeviceService.unregisterDeviceServiceListener(onDeviceServiceListener);
            }
            if (mFamilyService != null) {
                mFamilyService.unRegisterFamilyShiftObserver(observer);
            }

        }
    }

    @Override
    public List<WidgetItemBean> getWidgetItemDataCache() {
        // The same list instance is cleared and refilled on each call, so a caller holding an
        // earlier result sees it change.
        mDataList.clear();
        for (AbsDataManager manager : mDataManagerList) {
            mDataList.addAll(manager.getDataCache());
        }
        return mDataList;
    }

    @Override
    public void requestData() {
        // Without a family service a refresh does nothing and posts no message.
        if(mFamilyService != null) {
            mFamilyService.requestCurrentFamilyInfo(onCurrentFamilyGetter);
        }
    }

    private void getHomeDetail() {
        // With no current home object this returns without any message.
        if (mFamilyService != null && mFamilyService.getTuyaHome() != null) {
            HomeBean homeBean = mFamilyService.getTuyaHome().getHomeBean();
            if (homeBean == null) {
                L.e(TAG, "getHomeDetail: some thing wrong  homeBean is null");
                resultSuccess(MSG_NONE_FAMILY, null);
                return;
            }
            analysisData(homeBean);
        }
    }

    /**
     * The lists returned by analysis are not used here; callers read them later through
     * getWidgetItemDataCache.
     */
    private void analysisData(HomeBean homeBean) {
        for (AbsDataManager manager : mDataManagerList) {
            manager.analysis(homeBean);
        }
        resultSuccess(MSG_UPDATE_FAMILY_DEVICE, null);
    }

    @Override
    public void operate(ShortcutCommandBean commandBean) {
        // Stays false when no manager has an operator cached for the id.
        boolean commandSuccess = false;
        for (AbsDataManager manager : mDataManagerList) {
            commandSuccess = manager.operate(commandBean);
            if (commandSuccess) {
                break;
            }
        }
        L.d(TAG, "operate() called with: commandSuccess = [" + commandSuccess + "]," +
                "bean = " + commandBean + "， mFamilyService = " + mFamilyService + ", home = "
                + (mFamilyService == null ? null : mFamilyService.getTuyaHome()));
        this.commandBean = null;
        if(mFamilyService == null) {
            return;
        }
        if(mFamilyService.getTuyaHome() == null) {
            L.e(TAG, "operate: requestData");
            requestData();
            return;
        }
        HomeBean homeBean = mFamilyService.getTuyaHome().getHomeBean();

        // The id is tried as a device id and as a group id; a non-numeric id looks up group 0
        // through parseLong.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(commandBean.getId());
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(parseLong(commandBean.getId()));
        // true when the target is neither a known device nor a known group
        boolean clear = groupBean == null && deviceBean == null;

        L.d(TAG, "operate() called with: clear = [" + clear + "]");
        // Parks the command and reloads the home when no manager handled it, the home bean is
        // missing, or the SDK knows neither a device nor a group with this id.
        if (!commandSuccess || homeBean == null || clear) {
            this.commandBean = commandBean;
            mFamilyService.getHomeDetail(mITuyaHomeResultCallback, false);
        } else {
            this.commandBean = null;
        }
        // For a group command while the server is disconnected, a home reload is scheduled to
        // refresh statuses.
        if (groupBean != null && !TuyaHomeSdk.getServerInstance().isServerConnect()) {
            notifyAllDeviceStatus();
        }
    }
    private void notifyAllDeviceStatus() {
        // Removing every pending callback also cancels a pending mUpdateUIRunnable, and repeated
        // calls within 500 ms leave a single reload.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reload goes through mITuyaHomeResultCallback, so it also refreshes the data
                // and replays any parked command.
                mFamilyService.getHomeDetail(mITuyaHomeResultCallback, false);
            }
        }, 500);
    }

    /**
     * Returns 0 for null or non-numeric input because the parse exception is swallowed: "123"
     * gives 123 and "abc" gives 0.
     */
    private long parseLong(String target) {
        long result = 0;
        try {
            result = Long.parseLong(target);
        } catch (Exception e) {

        }
        return result;
    }

    private void updateOnlineStatus(String id, boolean isOnline) {
        L.d(TAG, "updateOnlineStatus() called with: id = [" + id + "], isOnline = [" + isOnline + "]");
        boolean hasUpdate = false;
        // Stops at the first manager whose cached item changed; the UI is notified only if one
        // did.
        for (AbsDataManager manager : mDataManagerList) {
            hasUpdate = manager.updateOnlineStatus(id, isOnline);
            if (hasUpdate) {
                break;
            }
        }
        L.i(TAG, "updateOnlineStatus: hasUpdate = " + hasUpdate);
        if (hasUpdate) {
            notifyUpdateUI();
        }
    }

    private void updateSwitchStatus(String id, boolean status) {
        L.d(TAG, "updateSwitchStatus() called with: id = [" + id + "], status = [" + status + "]");
        boolean hasUpdate = false;
        // Same first-match rule as updateOnlineStatus, applied to the switch state.
        for (AbsDataManager manager : mDataManagerList) {
            hasUpdate = manager.updateSwitchStatus(id, status);
            if (hasUpdate) {
                break;
            }
        }
        L.i(TAG, "updateSwitchStatus: hasUpdate = " + hasUpdate);
        if (hasUpdate) {
            notifyUpdateUI();
        }
    }

    private final Runnable mUpdateUIRunnable = new Runnable() {
        @Override
        public void run() {
            resultSuccess(MSG_UPDATE_FAMILY_DEVICE, null);
        }
    };

    /**
     * Debounce: each call pushes the post back to 100 ms, so changes at 0, 50 and 90 ms yield one
     * MSG_UPDATE_FAMILY_DEVICE at about 190 ms.
     */
    private void notifyUpdateUI() {
        mHandler.removeCallbacks(mUpdateUIRunnable);
        mHandler.postDelayed(mUpdateUIRunnable, 100);
    }

    @Override
    public void onDestroy() {
        // Pending posts are cancelled first so no reload or UI message fires after teardown; the
        // managers then destroy their operators.
        mHandler.removeCallbacksAndMessages(null);
        if (mDeviceService != null) {
            mDeviceService.unregisterDeviceServiceListener(onDeviceServiceListener);
        }
        if (mFamilyService != null) {
            mFamilyService.unRegisterFamilyShiftObserver(observer);
        }
        for (AbsDataManager manager : mDataManagerList) {
            manager.onDestroy();
        }
    }
}
