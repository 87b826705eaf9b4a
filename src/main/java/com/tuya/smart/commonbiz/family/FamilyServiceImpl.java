package com.tuya.smart.commonbiz.family;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

import unnamed.AppSessionHolder;

/**
 * The family service: the current home is the session's.
 */
public class FamilyServiceImpl extends AbsFamilyService {

    @Override
    public long getCurrentHomeId() {
        return AppSessionHolder.getInstance().getCurrentHomeId();
    }
}
