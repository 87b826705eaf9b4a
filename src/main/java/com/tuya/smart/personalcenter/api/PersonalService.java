package com.tuya.smart.personalcenter.api;

/**
 * The personal-centre module's service (found through ServiceManager by this class's name).
 */
public abstract class PersonalService {

    /** The page that links the account to Amazon Echo, titled with the given text. */
    public abstract String getEchoUrl(String title);
}
