/*
 * Fetches the user's past device types and the category catalogue through a private Business
 * subclass, and passes each result or error message to the view. The gateway checks scan the
 * current home's device list for a product capability equal to the wanted value. Pairing screens
 * are opened through ConfigNavigator. onDestroy passes on to the Business object, which makes both
 * requests.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.tynetall.view.IConfigAllNetView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The manual add-device catalogue, from the cloud: the device types that the user added before (API
 * API_HISTORY) and the catalogue, category name -> device types (API_CATALOGUE, for a parent product pid when
 * there is one). Pairing a gateway's sub-device needs a gateway of that kind (capability 0x1001 Zigbee, 0x4001
 * 433) in the home.
 */
public class ConfigAllNetPresenter {

    static final String API_HISTORY = "tuya.m.device.config.history.list";
    static final String API_CATALOGUE = "tuya.m.device.config.catalogue.list";
    /**
     * These are exact values compared with ==, not bit masks, so a device with any other
     * capability does not count as a gateway.
     */
    private static final int CAP_ZIGBEE_GATEWAY = 0x1001;
    private static final int CAP_433_GATEWAY = 0x4001;

    private final IConfigAllNetView mView;
    private final CatalogueBusiness mBusiness = new CatalogueBusiness();

    public ConfigAllNetPresenter(Context context, IConfigAllNetView view) {
        mView = view;
    }

    public void requestHistoriesList() {
        mBusiness.histories(new Business.ResultListener<ArrayList<DeviceTypeBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<DeviceTypeBean> result, String api) {
                mView.getErrMsg(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DeviceTypeBean> result, String api) {
                mView.getHistoriesList(result);
            }
        });
    }

    public void requestDevicesList(String pid) {
        mBusiness.catalogue(pid, new Business.ResultListener<ArrayList<JSONObject>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<JSONObject> result, String api) {
                mView.getErrMsg(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<JSONObject> result, String api) {
                // Closes the shared loading dialog before the view gets the catalogue.
                LoadingUtils.hideLoading();
                // fastjson's JSONObject implements Map, so the list is copied into a list of raw
                // Maps, the type the view's method takes.
                mView.getDevicesList(new ArrayList<Map>(result));
            }
        });
    }

    public boolean hasGatewayConfig() {
        return gateway(CAP_ZIGBEE_GATEWAY) != null;
    }

    public boolean hasGateway433Config() {
        return gateway(CAP_433_GATEWAY) != null;
    }

    private DeviceBean gateway(int capability) {
        // Looks only in the home that the session calls current, and returns the first matching
        // device when there are several.
        for (DeviceBean bean : TuyaHomeSdk.getDataInstance().getHomeDeviceList(AppSessionHolder.getInstance().getCurrentHomeId())) {
            if (bean.getProductBean().getCapability() == capability) {
                return bean;
            }
        }
        return null;
    }

    /** Pairs a sub-device (capability 0x1000 Zigbee, 0x4000 433) to the home's gateway of that kind. */
    public void startConfig(Context context, long capability) {
        // Any capability other than 0x4000 is paired through the Zigbee gateway, so 0x1000 looks
        // for 0x1001 and 0x4000 looks for 0x4001. gateway returns null when the home has none, so
        // callers check hasGatewayConfig or hasGateway433Config first, or getDevId throws.
        DeviceBean gateway = gateway(capability == 0x4000L ? CAP_433_GATEWAY : CAP_ZIGBEE_GATEWAY);
        ConfigNavigator.navigateSubDevice(context, gateway.getDevId(), capability);
    }

    /** Pairs the gateway first (the catalogue's gateway type). */
    public void startGatewayConfig(Context context, DeviceTypeBeanWrapper gatewayType) {
        // With no gateway type in the catalogue, the user gets a toast and no screen opens.
        if (gatewayType == null) {
            mView.showToast(context.getString(com.tuya.smart.tuyaconfig.R.string.tuyaconfig_no_gateway_type));
            return;
        }
        ConfigNavigator.navigate(context, gatewayType);
    }

    public void onDestroy() {
        mBusiness.onDestroy();
    }

    private static class CatalogueBusiness extends Business {

        void histories(ResultListener<ArrayList<DeviceTypeBean>> listener) {
            ApiParams params = new ApiParams(API_HISTORY, "1.0");
            // Both requests carry the signed-in session.
            params.setSessionRequire(true);
            asyncArrayList(params, DeviceTypeBean.class, listener);
        }

        void catalogue(String pid, ResultListener<ArrayList<JSONObject>> listener) {
            ApiParams params = new ApiParams(API_CATALOGUE, "1.0");
            // pid goes into the post data as given.
            params.putPostData("pid", pid);
            params.setSessionRequire(true);
            // Parses the response as a list of generic JSON objects and leaves each category's
            // layout to the view.
            asyncArrayList(params, JSONObject.class, listener);
        }
    }
}
