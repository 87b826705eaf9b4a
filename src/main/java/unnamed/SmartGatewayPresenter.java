/*
 * Drives a gateway screen. It loads the gateway's sub-devices and hands them to the view with each
 * one's DP values as JSON, and passes the view's listener on for sub-device reports. It opens a
 * tapped sub-device's panel through Router and starts sub-device adding through ConfigNavigator.
 * One ITuyaGateway, made by the first call that needs it, serves every call until onDestroy
 * releases it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.view.ISmartGateway;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A gateway's sub-devices (through the SDK's ITuyaGateway): the list with each one's DPs, the gateway's reports,
 * a sub-device's panel (route "panel", extra "devId") and the adding of sub-devices.
 */
public class SmartGatewayPresenter {

    public static final String ROUTE_PANEL = "panel";

    private final Context mContext;
    private final ISmartGateway.ISmartGatewayView mView;
    private ITuyaGateway mGateway;

    public SmartGatewayPresenter(Context context, ISmartGateway.ISmartGatewayView view) {
        mContext = context;
        mView = view;
    }

    private ITuyaGateway gateway(String devId) {
        // Only the first devId counts: a later call with another devId reuses the gateway made for
        // the first.
        if (mGateway == null) {
            mGateway = TuyaHomeSdk.newGatewayInstance(devId);
        }
        return mGateway;
    }

    public void getSubDevList(String devId) {
        gateway(devId).getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                Map<String, String> dps = new HashMap<>();
                for (DeviceBean bean : result) {
                    // The map is keyed by devId, so a duplicate devId keeps the last bean's DPs.
                    dps.put(bean.getDevId(), JSON.toJSONString(bean.getDps()));
                }
                mView.updateList(result, dps);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.getDevListFail(errorCode, errorMessage);
            }
        });
    }

    public void registerSubDevListener(String devId, ISubDevListener listener) {
        gateway(devId).registerSubDevListener(listener);
    }

    public void onDeviceClick(DeviceBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", bean.getDevId());
        Router.open(Router.buildUrl(mContext, ROUTE_PANEL, bundle));
    }

    public void addSubDevice(String devId) {
        ConfigNavigator.navigateSubDevice(mContext, devId, 0x1000L);
    }

    public void onDestroy() {
        // The gateway is null when no call ever needed it, so there is nothing to release.
        if (mGateway != null) {
            mGateway.onDestroy();
        }
    }
}
