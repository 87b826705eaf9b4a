/*
 * Stand-in for the Tuya SDK's entry point. It holds the application and the account, home and cloud data that
 * the stand-ins answer from: the JSON file named by the system property "tuya.data" (stubs/data.json is a plain
 * one), read when the app starts, or what a test loads. Its event bus hands on to greenrobot's EventBus.
 */
package com.tuya.smart.sdk;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import de.greenrobot.event.EventBus;

public class TuyaSdk {

    private static Application application;
    private static JSONObject data = new JSONObject();

    public static void init(Application app) {
        application = app;
        String file = System.getProperty("tuya.data");
        if (file != null) {
            try {
                load(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot read " + file, e);
            }
        }
    }

    public static Application getApplication() {
        return application;
    }

    /** Loads the account, home and cloud data that the stand-ins answer from. */
    public static void load(String json) {
        data = JSON.parseObject(json);
    }

    public static JSONObject getData() {
        return data;
    }

    public static boolean isForeginAccount() {
        JSONObject user = data.getJSONObject("user");
        return user != null && user.getBooleanValue("foreign");
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
