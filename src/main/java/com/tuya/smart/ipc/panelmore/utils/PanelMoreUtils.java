/*
 * Static helpers for the camera's more-settings panel. Three of them open other pages through the
 * URL router: the device help center, a page from the personal service, and the cloud storage web
 * page. alarmParam builds the on/off item used by the alarm timer screen. The last two convert a
 * motion region between grid-cell indices and region coordinates, using a unit cell size and a
 * full width and height.
 */
package com.tuya.smart.ipc.panelmore.utils;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.presenter.CameraSettingPresenter;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppSessionHolder;
import unnamed.ServiceManager;
import unnamed.ToastUtils;
import unnamed.UrlBuilder;
import unnamed.UrlRouter;

public class PanelMoreUtils {

    private static final String TAG = "PanelMoreUtils";

    /**
     * go to help: the help center of the device
     */
    public static void gotoHelpCenter(Context context, String devId) {
        // Only hdId varies with the device; the other extras are fixed values.
        Bundle bundle = new Bundle();
        bundle.putString("hdId", devId);
        bundle.putString("extra_from", "choose_feedback");
        bundle.putInt("hdType", 2);
        bundle.putString(CameraSettingPresenter.EXTRA_KEY, "categorieLast");
        bundle.putString(CameraSettingPresenter.EXTRA_HDMSG, "");
        UrlRouter.route(new UrlBuilder(context, "helpCenter").withExtras(bundle));
    }

    /**
     * The personal centre's Amazon Echo page
     */
    public static void gotoEcho(Context context) {
        // If the service is not registered, nothing is routed and no message is shown.
        PersonalService personalService = (PersonalService) ServiceManager.getInstance().findService(PersonalService.class.getName());

        if (null != personalService) {
            UrlRouter.route(context, personalService.getEchoUrl(context.getString(R.string.menu_title_echo)));
        }
    }

    /**
     * 跳转云存储的方法: asks business for the cloud pages' addresses, then opens the cloud storage page of the device uuid
     */
    public static void gotoCloudStorage(final Context context, HBusiness business, final String uuid) {
        // The lookup is asynchronous: the method returns at once, and any page opens later from
        // onSuccess.
        business.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> arrayList, String error) {
                L.d(TAG, "Url get failure");
                ToastUtils.showToast(context, context.getString(R.string.voice_nonetwork));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> arrayList, String error) {
                if (arrayList == null) {
                    ToastUtils.showToast(context, context.getString(R.string.voice_nonetwork));
                    L.d(TAG, "jsonObject get failure");
                } else {
                    // Only an entry keyed "ipc" sets the base address. If several entries match,
                    // the last one wins; if none match, ipcUrl stays empty and only the query is
                    // routed.
                    String ipcUrl = "";
                    for (CloudUrlBean data : arrayList) {
                        if ("ipc".equals(data.getKey())) {
                            ipcUrl = "https://" + data.getAppDomain();
                            L.e(TAG, "url = " + ipcUrl);
                        } else if ("ipc_device_service".equals(data.getKey())) {
                            String ipcDeviceServiceUrl = "https://" + data.getAppDomain()
                                    + ":" + data.getAppPort() + data.getUri();
                            L.e(TAG, "url = " + ipcDeviceServiceUrl);
                        }
                    }
                    // The uuid fills both instanceId and deviceId. The language code comes from
                    // the default locale, for example "en".
                    String after = "?instanceId=" + uuid
                            + "&deviceId=" + uuid
                            + "&lang=" + Locale.getDefault().getLanguage()
                            + "&homeId=" + AppSessionHolder.getInstance().getHomeId();
                    UrlRouterUtils.gotoCloudHybridActivity(ipcUrl + after);
                }
            }
        });
    }

    /**
     * Builds a two-choice item: range keys true and false are paired, in order, with onText and
     * offText. The selected index is 0 when defaultResult is 1 and 1 for any other value. Example:
     * defaultResult 0 gives indexOf(false), which is 1, the off text.
     */
    public static AlarmDpBean alarmParam(String prefixKey, String alarmName, String onText, String offText, int defaultResult) {
        AlarmDpBean alarmDpBean = new AlarmDpBean();
        alarmDpBean.setDpId(prefixKey);
        alarmDpBean.setDpName(alarmName);
        List<Object> rangeKeys = new ArrayList<>();
        rangeKeys.add(true);
        rangeKeys.add(false);
        alarmDpBean.setRangeKeys(rangeKeys);
        List<String> ranges = new ArrayList<>();
        ranges.add(onText);
        ranges.add(offText);
        alarmDpBean.setSelected(rangeKeys.indexOf(defaultResult == 1));
        alarmDpBean.setRangeValues(ranges);
        return alarmDpBean;
    }

    /**
     * Each cell index is multiplied by its unit size, divided by the full width or height, then
     * rounded; the lengths use last minus start. Example: start X 2, last X 6, unitWidth 30, width
     * 100 gives x = round(0.6) = 1 and xlen = round(1.2) = 1. Equal start and last give a length
     * of 0.
     */
    public static CameraMotionDesignatedScreenBean.Region nativeToRegion(int startRegionX, int startRegionY,  int lastRegionX, int lastRegionY,  float unitWidth, float unitHeight,float width,float height){
        CameraMotionDesignatedScreenBean.Region region = new CameraMotionDesignatedScreenBean.Region();
        region.setX(Math.round(startRegionX*unitWidth/width));
        region.setY(Math.round(startRegionY*unitHeight/height));
        region.setXlen(Math.round((lastRegionX-startRegionX)*unitWidth/width));
        region.setYlen(Math.round((lastRegionY-startRegionY)*unitHeight/height));
        return region;
    }
    /**
     * Returns {startX, startY, endX, endY}, with each end taken as position plus length. The
     * scaling is the reverse of nativeToRegion, but the int casts truncate. Example: x 1, xlen 1,
     * width 100, unitWidth 30 gives (int)3.33 = 3 and (int)6.67 = 6.
     */
    public static int[] regionToNative(CameraMotionDesignatedScreenBean.Region srcBean,float unitWidth, float unitHeight,float width,float height){
        int[] screen = new int[4];
        screen[0] = (int)(srcBean.getX()*width/unitWidth);
        screen[1] = (int)(srcBean.getY()*height/unitHeight);
        screen[2] = (int)((srcBean.getXlen()+srcBean.getX())*width/unitWidth);
        screen[3] = (int)((srcBean.getYlen()+srcBean.getY())*height/unitHeight);
        return screen;
    }
}
