package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.TuyaHome;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

/**
 * The family service: the current family (home), its detail, and the observers of its changes.
 */
public abstract class AbsFamilyService {

    public abstract void registerFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    public abstract TuyaHome getTuyaHome();

    public abstract void getHomeDetail(ITuyaHomeResultCallback callback, boolean fromCache);

    public abstract long getCurrentHomeId();
}
