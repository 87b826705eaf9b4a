/*
 * Stand-in for the Tuya SDK's user instance (TuyaHomeSdk.getUserInstance): signed in when the data has a "user"
 * whose "login" is not false.
 */
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.TuyaSdk;

public class TuyaUser {

    public boolean isLogin() {
        JSONObject user = TuyaSdk.getData().getJSONObject("user");
        return user != null && !Boolean.FALSE.equals(user.getBoolean("login"));
    }
}
