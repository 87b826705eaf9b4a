package com.tuya.smart.commonbiz.api.family;

/**
 * The family (home) service of the app, found through ServiceManager by this class's name.
 */
public abstract class AbsFamilyService {

    /** The home that the user is in now. */
    public abstract long getCurrentHomeId();
}
