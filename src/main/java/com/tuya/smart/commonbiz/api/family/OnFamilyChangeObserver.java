package com.tuya.smart.commonbiz.api.family;

/**
 * Told when the current family changes, is renamed or removed, or when there is none.
 */
public interface OnFamilyChangeObserver {

    void onCurrentFamilyNameChanged(String newName);

    void onCurrentFamilyRemoved(long familyId, String familyName, boolean fromMqtt);

    void onFamilyShift(long newFamilyId, String displayFamilyName);

    void onNotifyNoneFamily();
}
