/*
 * Reads the current home id from AppSessionHolder on every call and builds a fresh TuyaHome from
 * it, so nothing is cached here. Observers are kept in a list, and within this class only
 * requestCurrentFamilyInfo notifies them.
 */
package com.tuya.smart.family.service;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHome;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSessionHolder;

/**
 * The family service of the app: the current family is the session's home. Asking for it when there is none tells
 * the observers that there is no family.
 */
public class FamilyService extends AbsFamilyService {

    private final List<OnFamilyChangeObserver> observers = new ArrayList<>();

    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver observer) {
        // Registering the same observer twice keeps one entry.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter) {
        // A missing home id and a home without a HomeBean both count as no family.
        HomeBean home = getTuyaHome() == null ? null : getTuyaHome().getHomeBean();
        if (home == null) {
            // Iterates over a copy so that an observer may unregister itself during the call; in
            // this case the getter is not called.
            for (OnFamilyChangeObserver observer : new ArrayList<>(observers)) {
                observer.onNotifyNoneFamily();
            }
            return;
        }
        getter.onCurrentFamilyInfoGet(home.getHomeId(), home.getName());
    }

    @Override
    public TuyaHome getTuyaHome() {
        long homeId = getCurrentHomeId();
        // An id of 0 means there is no current home.
        return homeId == 0 ? null : TuyaHomeSdk.newHomeInstance(homeId);
    }

    /** The stand-in home answers fresh each time, so both ways ask the home. */
    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback, boolean fromCache) {
        TuyaHome home = getTuyaHome();
        if (home == null) {
            // With no home, the callback hears an error instead of a result.
            callback.onError("HOME_NOT_FOUND", "no current home");
            return;
        }
        home.getHomeDetail(callback);
    }

    @Override
    public long getCurrentHomeId() {
        return AppSessionHolder.getInstance().getCurrentHomeId();
    }
}
