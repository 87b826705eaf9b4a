/*
 * Stand-in for a home of the user (the Tuya home SDK's ITuyaHome): the data's "home" (homeId, name, "admin":
 * whether the user administers it) with its live rooms.
 */
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;

public class TuyaHome implements ITuyaHome {

    private final long homeId;

    TuyaHome(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public HomeBean getHomeBean() {
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        if (home == null || home.getLongValue("homeId") != homeId) {
            return null;
        }
        return new HomeBean(homeId, home.getString("name"), home.getBooleanValue("admin"),
                TuyaHomeSdk.getDataInstance().getHomeRoomList(homeId));
    }
}
