/*
 * Runs the firmware-update flow for the device named by the "devId" intent extra. On creation it
 * asks OTAPresenter for upgrade info behind a loading indicator. It then swaps pages in
 * R.id.container as presenter callbacks and fragment URIs arrive: info, remind, downloading and
 * install. OTAStatusCache.statuses, keyed by devId and shared with DownloadingFragment, holds
 * either the download progress as text or "installing", and is cleared on success or failure.
 * Subclasses decide what follows success or failure.
 */
package com.tuya.smart.panel.firmware.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.firmware.fragment.DownloadingFragment;
import com.tuya.smart.panel.firmware.fragment.OTABaseFragment;
import com.tuya.smart.panel.firmware.fragment.OTAInfoFragment;
import com.tuya.smart.panel.firmware.fragment.OTAInstallFragment;
import com.tuya.smart.panel.firmware.fragment.OTARemindFragment;
import com.tuya.smart.panel.firmware.model.IOTANewCallback;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.List;

import unnamed.OTALoadingUtils;
import unnamed.OTAPresenter;
import unnamed.OTAStatusCache;
import unnamed.ToastUtils;

public abstract class OTAActivity extends BaseActivity implements OTABaseFragment.OnFragmentInteractionListener, IOTANewCallback.IOTANewView {

    public static final String OTA_BACK_URI = "ota://back/";
    public static final String OTA_CHECK_NETWORK = "ota://fragment_setup_network/";
    public static final String OTA_FAILED = "ota://failed/";
    public static final String OTA_FILE_DOWNLOAD_URI = "ota://download/";
    public static final String OTA_GET_UPDATE_INFO = "ota://update_info/";
    public static final String OTA_PACKAGE_INSTALL = "ota://install/";
    public static final String OTA_START = "ota://start/";
    public static final String OTA_SUCCESS = "ota://success/";


    public String devId;

    public OTAPresenter otaPresenter;


    protected OTAInfoFragment otaInfoFragment;

    protected OTARemindFragment otaRemindFragment;

    protected DownloadingFragment downloadingFragment;

    protected OTAInstallFragment otaInstallFragment;

    private String newFirmwareVersion;


    private static final String TAG = "OTAActivity";


    public FragmentManager fragmentManager;

    /**
     * Handed to DownloadingFragment in initView, where true gives white progress text and false
     * gives black.
     */
    protected boolean nightMode = false;//是否是夜间模式


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ota_activity_ota);
        // initData must run first because initView reads devId to build the downloading page.
        initData();
        initView();
    }


    protected void initData() {

        devId = getIntent().getStringExtra("devId");
        otaPresenter = new OTAPresenter(this, this, devId);
        // The three callbacks that hide the loading indicator are showOTAInfo, onUpdating and
        // onCheckInfoFailed. All of them use fragments and fragmentManager from initView.
        otaPresenter.getUpgradeInfo();
        OTALoadingUtils.show(this);



    }



    protected void initView() {
        otaInfoFragment = new OTAInfoFragment();
        otaRemindFragment = new OTARemindFragment();
        // Seeds the downloading page with this device's cached status, so reopening mid-download
        // shows the stored percent. A null or "installing" value shows 0.
        downloadingFragment = DownloadingFragment.getInstance(devId, OTAStatusCache.statuses.get(devId), nightMode);
        otaInstallFragment = new OTAInstallFragment();

        fragmentManager = getSupportFragmentManager();
    }


    @Override
    public void onFragmentInteraction(Uri uri) {
        switch (uri.getAuthority()) {
            case "back":
                finish();
                break;
            case "start":
                // Only this transition commits allowing state loss, so it does not throw after the
                // state has been saved.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.container, otaRemindFragment).commitAllowingStateLoss();
                break;
            case "download":
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.container, downloadingFragment).commit();
                // Progress reaches the page only through onProgress, which drops updates while the
                // page is not resumed.
                otaPresenter.startDownload();//开始下载升级包

                break;
            case "install":
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.container, otaInstallFragment).commit();
                // Overwrites the progress DownloadingFragment just stored. A later onUpdating then
                // reopens the install page instead of the downloading one.
                OTAStatusCache.statuses.put(devId,"installing");//设置TAG,设备正在安装
                break;
            case "success":
                afterSuccess();
                break;
            case "failed":
               afterFailed();
                break;
            case "update_info":
                //重新获取设备升级信息
                otaPresenter.getUpgradeInfo();
                break;
            default:
                break;
        }

    }

    public  abstract void afterFailed() ;

    public abstract void afterSuccess();



    /**
     * 展示ota 升级信息
     *
     * @param upgradeInfoBeans
     * @param newVersion
     */
    @Override
    public void showOTAInfo(List<UpgradeInfoBean> upgradeInfoBeans, boolean newVersion) {
        OTALoadingUtils.hide();
        L.d(TAG, "showOTAInfo");
        // A resumed info page, such as after a manual re-check, is refreshed in place. Otherwise a
        // new one is built from only the first bean and committed synchronously, so the list must
        // be non-empty here.
        if (otaInfoFragment.isResumed()) {
            otaInfoFragment.getFirmwareInfo(upgradeInfoBeans, newVersion);
        } else {
            otaInfoFragment = OTAInfoFragment.newInstance(upgradeInfoBeans.get(0));
            fragmentManager.beginTransaction().replace(R.id.container, otaInfoFragment).commitNow();
        }

    }

    /**
     * 设备正在升级时，切换到安装或下载页面
     *
     * @param upgradeInfoBeans
     */
    @Override
    public void onUpdating(List<UpgradeInfoBean> upgradeInfoBeans) {
        OTALoadingUtils.hide();

        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            // Only the first bean with status 2 counts, and the cached "installing" flag picks
            // install over downloading. If no bean has status 2, the container is left unchanged.
            if (upgradeInfoBean.getUpgradeStatus() == 2) {
                if (OTAStatusCache.statuses.get(devId)!=null && OTAStatusCache.statuses.get(devId).equals("installing")) {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.container, otaInstallFragment).commitNow();
                } else {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.container, downloadingFragment).commitNow();
                }
                break;
            }
        }


    }

    @Override
    public void onCheckInfoFailed(String code, String error) {
        OTALoadingUtils.hide();
        ToastUtils.showToast(this, code + ":" + error);
        finish();
    }

    /**
     * 设备升级下载进度
     *
     * @param type
     * @param progress
     */
    @Override
    public void onProgress(int type, int progress) {
        //更新UI
        if (downloadingFragment != null && downloadingFragment.isResumed()) {
            downloadingFragment.downloadProgress(type, progress);
        }
    }

    public abstract boolean isNightMode();

    @Override
    public void onSuccess(int type) {
        //remove otastatusCache
        OTAStatusCache.statuses.remove(devId);
        // 升级成功
        
        if(otaInstallFragment!=null && otaInstallFragment.isResumed()){
            otaInstallFragment.onSuccess(type);
        }else if (downloadingFragment!= null && downloadingFragment.isResumed()){
            downloadingFragment.onSuccess(type);
        }
    }

    /**
     * 设备升级失败
     *
     * @param scope
     * @param type
     * @param desc
     */
    @Override
    public void onFailed(int scope, String type, String desc) {
        OTAStatusCache.statuses.remove(devId);
        // Unlike onSuccess, the downloading page is checked first here.
        if (downloadingFragment!= null && downloadingFragment.isResumed()){
            downloadingFragment.onFailed(scope,type,desc);
        }else  if (otaInstallFragment!=null && otaInstallFragment.isResumed()){
                // A type "16" failure on the install page is dropped, although the cache entry was
                // already removed above.
                if(type.equals("16")){
                    return;
                }
            //升级过程中
            otaInstallFragment.onFailed(scope,type,desc);
        }
    }
}
