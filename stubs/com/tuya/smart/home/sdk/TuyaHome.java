/*
 * Stand-in for the Tuya home SDK's home instance (TuyaHomeSdk.newHomeInstance, ITuyaHome): the data's home when its
 * id is asked for ("home": homeId, name, "admin": whether the user administers it), with its devices, groups and
 * live rooms; the detail request answers later on the main looper, and fails for a home that the data does not have.
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.TuyaSdk;

public class TuyaHome implements ITuyaHome {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final long homeId;

    TuyaHome(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public HomeBean getHomeBean() {
        TuyaHomeDataManager data = TuyaHomeSdk.getDataInstance();
        if (homeId == 0 || homeId != data.getHomeId()) {
            return null;
        }
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        return new HomeBean(homeId, home.getString("name"), home.getBooleanValue("admin"),
                data.getHomeDeviceList(homeId), data.getHomeGroupList(homeId));
    }

    public void getHomeDetail(final ITuyaHomeResultCallback callback) {
        final HomeBean bean = getHomeBean();
        MAIN.post(() -> {
            if (bean != null) {
                callback.onSuccess(bean);
            } else {
                callback.onError("HOME_NOT_FOUND", "no home " + homeId);
            }
        });
    }
}
