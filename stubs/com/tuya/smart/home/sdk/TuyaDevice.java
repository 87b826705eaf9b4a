/*
 * Stand-in for a device of the home (a camera, a switch ...), reached through the Tuya SDK's ITuyaDevice. Its
 * state is the DP values of its DeviceBean. A published DP is checked against the device's schema (it must exist,
 * not be read-only, and fit its type: a bool, a number that the device clamps into its bounds, an enum value of
 * its range, a string), applied, and reported back later on the main looper to every listener registered for the
 * device, with the value that the device applied. An offline device, or a DP that does not fit, fails the whole
 * publish (nothing is applied). What a published DP starts on the device (the device's "onPublish" in the data: DP
 * id -> steps of DP values, e.g. a format's progress) is then carried out a step a second: applied and reported.
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TuyaDevice implements ITuyaDevice {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<TuyaDevice> REGISTERED = new ArrayList<>();
    private static final long STEP_MS = 1000;

    private final String devId;
    private IDevListener listener;

    TuyaDevice(String devId) {
        this.devId = devId;
    }

    @Override
    public void publishDps(String dps, final IResultCallback callback) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        final Map<String, Object> applied = new LinkedHashMap<>();
        String error = bean == null || !Boolean.TRUE.equals(bean.getIsOnline()) ? "DEV_OFFLINE" : null;
        JSONObject values = JSON.parseObject(dps);
        for (String dpId : values.keySet()) {
            if (error != null) {
                break;
            }
            SchemaBean schema = bean.getSchemaMap().get(dpId);
            if (schema == null) {
                error = "DP_NOT_EXIST";
            } else if ("ro".equals(schema.getMode())) {
                error = "DP_READ_ONLY";
            } else {
                Object value = fit(schema, values.get(dpId));
                if (value == null) {
                    error = "DP_VALUE_INVALID";
                } else {
                    applied.put(dpId, value);
                }
            }
        }
        if (error != null) {
            final String code = error;
            MAIN.post(() -> callback.onError(code, "publish failed: " + code + " (" + devId + " " + dps + ")"));
            return;
        }
        bean.getDps().putAll(applied);
        MAIN.post(callback::onSuccess);
        report(applied);
        for (String dpId : applied.keySet()) {
            List<Map<String, Object>> steps = bean.getOnPublish().get(dpId);
            for (int i = 0; steps != null && i < steps.size(); i++) {
                final Map<String, Object> step = steps.get(i);
                MAIN.postDelayed(() -> {
                    bean.getDps().putAll(step);
                    report(step);
                }, (i + 1) * STEP_MS);
            }
        }
    }

    @Override
    public void getDp(String dpId, final IResultCallback callback) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null || !Boolean.TRUE.equals(bean.getIsOnline()) || !bean.getSchemaMap().containsKey(dpId)) {
            MAIN.post(() -> callback.onError("DP_NOT_EXIST", "no value of DP " + dpId + " from " + devId));
            return;
        }
        Map<String, Object> value = new LinkedHashMap<>();
        value.put(dpId, bean.getDps().get(dpId));
        MAIN.post(callback::onSuccess);
        report(value);
    }

    private static Object fit(SchemaBean schema, Object value) {
        switch (String.valueOf(schema.getSchemaType())) {
            case "bool":
                return value instanceof Boolean ? value : null;
            case "value":
                if (!(value instanceof Number)) {
                    return null;
                }
                int number = ((Number) value).intValue();
                number = schema.getMin() != null ? Math.max(schema.getMin(), number) : number;
                return schema.getMax() != null ? Math.min(schema.getMax(), number) : number;
            case "enum":
                return schema.getRange() != null && schema.getRange().contains(String.valueOf(value)) ? String.valueOf(value) : null;
            default:
                return value instanceof String ? value : null;
        }
    }

    private void report(Map<String, Object> dps) {
        final String dpStr = JSON.toJSONString(dps);
        MAIN.post(() -> {
            for (TuyaDevice device : new ArrayList<>(REGISTERED)) {
                if (device.devId.equals(devId) && device.listener != null) {
                    device.listener.onDpUpdate(devId, dpStr);
                }
            }
        });
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        this.listener = listener;
        if (!REGISTERED.contains(this)) {
            REGISTERED.add(this);
        }
    }

    @Override
    public void unRegisterDevListener() {
        listener = null;
        REGISTERED.remove(this);
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }

    @Override
    public void renameDevice(String name, final IResultCallback callback) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            MAIN.post(() -> callback.onError("DEV_NOT_EXIST", "no device " + devId));
            return;
        }
        bean.setName(name);
        MAIN.post(callback::onSuccess);
        TuyaHome.report(listener -> listener.onDeviceInfoUpdate(devId));
    }

    @Override
    public void removeDevice(final IResultCallback callback) {
        if (!TuyaHomeSdk.getDataInstance().removeDevice(devId)) {
            MAIN.post(() -> callback.onError("DEV_NOT_EXIST", "no device " + devId));
            return;
        }
        MAIN.post(callback::onSuccess);
        TuyaHome.report(listener -> listener.onDeviceRemoved(devId));
    }
}
