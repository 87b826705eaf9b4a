/*
 * Stand-in for the Tuya home SDK's home instance (TuyaHomeSdk.newHomeInstance, ITuyaHome): the data's home when its
 * id is asked for ("home": homeId, name, "admin": whether the user administers it), with its devices, groups and
 * live rooms; the detail request answers later on the main looper, and fails for a home that the data does not have.
 * Its status listeners hear, later on the main looper, of the devices that leave it or are renamed (TuyaDevice).
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class TuyaHome implements ITuyaHome {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final List<TuyaHome> WATCHED = new ArrayList<>();

    private final long homeId;
    private ITuyaHomeStatusListener statusListener;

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

    public void registerHomeStatusListener(ITuyaHomeStatusListener listener) {
        statusListener = listener;
        if (!WATCHED.contains(this)) {
            WATCHED.add(this);
        }
    }

    public void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener) {
        WATCHED.remove(this);
    }

    /** Tells the status listeners of the data's home of a change, later on the main looper. */
    static void report(final Consumer<ITuyaHomeStatusListener> change) {
        MAIN.post(() -> {
            for (TuyaHome home : new ArrayList<>(WATCHED)) {
                if (home.homeId == TuyaHomeSdk.getDataInstance().getHomeId()) {
                    change.accept(home.statusListener);
                }
            }
        });
    }
}
