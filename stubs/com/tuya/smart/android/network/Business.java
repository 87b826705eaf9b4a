/*
 * Stand-in for the Tuya cloud as the Tuya SDK's Business reaches it. The cloud is a server that is not rebuilt
 * here: it answers from the answers it holds, the data's "cloud" object (API name -> JSON body), which TuyaSdk
 * loads from the data file or a test. The body is parsed with fastjson into the asked class and delivered on the
 * main looper. A request that posts "offset" and "limit" gets a page of the list answer (the answer if it is a
 * list, else each list that it holds). Every request is kept (getRequests) so that a test can read what was sent;
 * an API with no answer fails with error code "API_NOT_FOUND". A destroyed Business delivers nothing more.
 */
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Business {

    public static final String API_NOT_FOUND = "API_NOT_FOUND";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<ApiParams> REQUESTS = Collections.synchronizedList(new ArrayList<ApiParams>());

    private volatile boolean destroyed;

    public interface ResultListener<T> {

        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    /** Every request sent so far, oldest first. */
    public static List<ApiParams> getRequests() {
        return REQUESTS;
    }

    protected <T> void asyncRequest(ApiParams params, final Class<T> clazz, ResultListener<T> listener) {
        request(params, body -> JSON.parseObject(body, clazz), listener);
    }

    protected void asyncRequest(ApiParams params, ResultListener<JSONObject> listener) {
        request(params, body -> JSON.parseObject(body), listener);
    }

    protected void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        request(params, body -> JSON.parseObject(body, Boolean.class), listener);
    }

    protected <T> void asyncArrayList(ApiParams params, final Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        request(params, body -> new ArrayList<>(JSON.parseArray(body, clazz)), listener);
    }

    public void onDestroy() {
        destroyed = true;
    }

    private interface Parser<T> {
        T parse(String body);
    }

    private <T> void request(final ApiParams params, final Parser<T> parser, final ResultListener<T> listener) {
        REQUESTS.add(params);
        final String api = params.getApiName();
        JSONObject cloud = TuyaSdk.getData().getJSONObject("cloud");
        final boolean answered = cloud != null && cloud.containsKey(api);
        final String body = answered ? JSON.toJSONString(page(cloud.get(api), params.getPostData())) : null;
        MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (answered) {
                listener.onSuccess(new BusinessResponse(null, null), parser.parse(body), api);
            } else {
                listener.onFailure(new BusinessResponse(API_NOT_FOUND, "no answer for " + api), null, api);
            }
        });
    }

    /** The list answer's page from the posted offset, at most the posted limit long; other answers as they are. */
    private static Object page(Object answer, Map<String, Object> post) {
        if (!(post.get("offset") instanceof Number) || !(post.get("limit") instanceof Number)) {
            return answer;
        }
        if (answer instanceof JSONArray) {
            JSONArray list = (JSONArray) answer;
            int from = Math.min(((Number) post.get("offset")).intValue(), list.size());
            return new JSONArray(list.subList(from, Math.min(from + ((Number) post.get("limit")).intValue(), list.size())));
        }
        if (answer instanceof JSONObject) {
            JSONObject paged = (JSONObject) ((JSONObject) answer).clone();
            for (Map.Entry<String, Object> entry : paged.entrySet()) {
                if (entry.getValue() instanceof JSONArray) {
                    entry.setValue(page(entry.getValue(), post));
                }
            }
            return paged;
        }
        return answer;
    }
}
