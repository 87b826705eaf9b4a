/*
 * Stand-in for the Tuya home SDK's ITuyaHome: one home of the user.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHome {

    /** The home as the app holds it now, null when the user has no such home. */
    HomeBean getHomeBean();
}
