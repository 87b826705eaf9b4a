/*
 * Stand-in for the Tuya SDK's timer manager: the schedules of a device's task (a time of day, the repeat days and the
 * DP values that it sets) that it is given, kept per device and task in the loaded data ("timers": devId -> task ->
 * list); answers come later on the main looper.
 */
package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;

import java.util.List;
import java.util.Map;

public class TuyaTimerManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TuyaTimerManager INSTANCE = new TuyaTimerManager();
    private static int lastId;

    public static TuyaTimerManager getInstance() {
        return INSTANCE;
    }

    private static JSONObject child(JSONObject parent, String key) {
        if (parent.getJSONObject(key) == null) {
            parent.put(key, new JSONObject());
        }
        return parent.getJSONObject(key);
    }

    private static JSONArray timers(String taskName, String devId) {
        JSONObject tasks = child(child(TuyaSdk.getData(), "timers"), devId);
        if (tasks.getJSONArray(taskName) == null) {
            tasks.put(taskName, new JSONArray());
        }
        return tasks.getJSONArray(taskName);
    }

    public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time,
                                 IResultCallback callback) {
        JSONObject timer = new JSONObject();
        timer.put("timerId", String.valueOf(++lastId));
        timer.put("loops", loops);
        timer.put("dps", dps);
        timer.put("time", time);
        timers(taskName, devId).add(timer);
        MAIN.post(callback::onSuccess);
    }

    public void getTimerWithTask(String taskName, String devId, ITuyaDataCallback<List<Timer>> callback) {
        List<Timer> list = timers(taskName, devId).toJavaList(Timer.class);
        MAIN.post(() -> callback.onSuccess(list));
    }

    public void removeTimerWithTask(String taskName, String devId, String timerId, IResultCallback callback) {
        timers(taskName, devId).removeIf(timer -> timerId.equals(((JSONObject) timer).getString("timerId")));
        MAIN.post(callback::onSuccess);
    }
}
