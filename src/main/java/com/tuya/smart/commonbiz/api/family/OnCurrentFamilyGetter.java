package com.tuya.smart.commonbiz.api.family;

/**
 * Told the current family (home) id and name.
 */
public interface OnCurrentFamilyGetter {

    void onCurrentFamilyInfoGet(long id, String name);
}
