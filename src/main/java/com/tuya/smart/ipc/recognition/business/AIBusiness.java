/*
 * Wraps the cloud face-recognition endpoints as asynchronous requests. Each method builds an
 * ApiParams from a fixed API name and version, adds its arguments as post data, and passes it to
 * one of the Business async helpers, which deliver the result to the caller's ResultListener. No
 * state is kept between calls, so the methods can be called in any order. The helper used decides
 * the result shape: a raw JSONObject, a Boolean, one bean, or a list of beans.
 */
package com.tuya.smart.ipc.recognition.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;

public class AIBusiness extends Business {
    public final static String TAG = "AIBusiness";
    /**
     * The version string is not stored with these names; each call below passes its own "1.0" or
     * "2.0", so keep the two in step when editing.
     */
    private static final String AI_UNCONFIRM_COUNT_API = "tuya.m.ai.face.unconfirm.count";
    private static final String AI_UNCONFIRM_GET_API = "tuya.m.ai.face.unconfirm.get";
    private static final String AI_CONFIRM_API = "tuya.m.ai.face.confirm";
    private static final String AI_AQUAINTANCE_GET_API = "tuya.m.ai.face.aquaintance.get";
    private static final String AI_UNAQUAINTANCE_GET_API = "tuya.m.ai.face.unaquaintance.get";
    private static final String AI_AQUAINTANCE_RENAME_API = "tuya.m.ai.face.aquaintance.rename";
    private static final String AI_AQUAINTANCE_MERGE_API = "tuya.m.ai.face.aquaintance.merge";
    private static final String AI_AQUAINTANCE_DELETE_API = "tuya.m.ai.face.aquaintance.delete";
    private static final String AI_QUERY_RECORD_BY_ID = "tuya.m.ai.face.record.by.id.query";
    private static final String AI_DELETE_RECORD_BY_ID = "tuya.m.ai.face.record.by.id.delete";
    private static final String AI_QUERY_RECORD_BY_TIME = "tuya.m.ai.face.record.by.timerange.query";
    private static final String AI_VALUE_ADDED_SERVICE_STATE = "tuya.customer.serve.type.instance.served.get";
    /**
     * The count comes back as a raw JSONObject, so the caller must read the value out of it.
     */
    public void getUnConfirmFaceCount(long gid, ResultListener<JSONObject> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_UNCONFIRM_COUNT_API, "1.0");
        apiParams.putPostData("gid", gid);
        asyncRequest(apiParams, listener);
    }

    public void getUnConfirmFace(long gid, ResultListener<ArrayList<FacePhoto>> listener) {
        L.d(TAG, "--devId--" + gid);
        ApiParams apiParams = new ApiParams(AI_UNCONFIRM_GET_API, "2.0");
        apiParams.putPostData("gid", gid);

        // asyncArrayList is given FacePhoto.class, which matches the listener's ArrayList of
        // FacePhoto.
        asyncArrayList(apiParams, FacePhoto.class, listener);
    }

    /**
     * faceId, confirmType, name and acquaintanceId are posted together on every call. The outcome
     * arrives as a Boolean through asyncRequestBoolean.
     */
    public void confirmFace(long gid, final String faceId, int confirmType, String name, String acquaintanceId, ResultListener<Boolean> listener) {
        L.d(TAG, "--devId--" + gid);
        ApiParams apiParams = new ApiParams(AI_CONFIRM_API, "1.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("faceId", faceId);
        apiParams.putPostData("confirmType", confirmType);
        apiParams.putPostData("name", name);
        apiParams.putPostData("acquaintanceId", acquaintanceId);

        asyncRequestBoolean(apiParams, listener);
    }

    public void getAquaintanceFace(int type, long gid, ResultListener<ArrayList<AquaintanceFaceBean>> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams;
        // Type 0 selects the acquaintance list at version 2.0. Any other value, not only 1,
        // selects the other list at version 1.0. Both replies parse into AquaintanceFaceBean.
        if (type == 0) {
            apiParams = new ApiParams(AI_AQUAINTANCE_GET_API, "2.0");
        } else {
            apiParams = new ApiParams(AI_UNAQUAINTANCE_GET_API, "1.0");
        }
        apiParams.putPostData("gid", gid);

        asyncArrayList(apiParams, AquaintanceFaceBean.class, listener);
    }

    public void renameAquaintanceFace(long gid, final String name, final String faceId, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_AQUAINTANCE_RENAME_API, "1.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("name", name);
        apiParams.putPostData("faceId", faceId);

        asyncRequestBoolean(apiParams, listener);
    }

    /**
     * faceIds is one String, so several ids must already be joined into a single value before this
     * call. The same applies to deleteAquaintanceFace.
     */
    public void mergeAquaintanceFace(long gid, final String faceIds, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_AQUAINTANCE_MERGE_API, "1.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("faceIds", faceIds);

        asyncRequestBoolean(apiParams, listener);
    }

    public void deleteAquaintanceFace(long gid, final String faceIds, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_AQUAINTANCE_DELETE_API, "1.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("faceIds", faceIds);
        asyncRequestBoolean(apiParams, listener);
    }

    /**
     * Returns the raw JSONObject for one page of records; offset and limit pick the page as their
     * comments say.
     */
    public void getRecordByFaceID(long gid, final String faceId, int offset, int limit, ResultListener<JSONObject> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_QUERY_RECORD_BY_ID, "2.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("faceId", faceId);
        apiParams.putPostData("offset", offset);  //开始位置
        apiParams.putPostData("limit", limit);    //每次取多少条
        asyncRequest(apiParams, listener);
    }

    /**
     * recordIds is likewise a single String carrying all ids to delete.
     */
    public void deleteRecordByFaceID(long gid, final String recordIds, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_DELETE_RECORD_BY_ID, "1.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("recordIds", recordIds);
        asyncRequestBoolean(apiParams, listener);
    }

    /**
     * The time bounds go out under the names timeGT and timeLT exactly as given; no unit
     * conversion is done here. Paging works as in getRecordByFaceID.
     */
    public void getRecordByTimeRange(long gid, final long timeGT, final long timeLT, int offset, int limit, ResultListener<JSONObject> listener) {
        L.d(TAG, "--gid--" + gid);
        ApiParams apiParams = new ApiParams(AI_QUERY_RECORD_BY_TIME, "2.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("timeGT", timeGT);
        apiParams.putPostData("timeLT", timeLT);
        apiParams.putPostData("offset", offset);
        apiParams.putPostData("limit", limit);
        asyncRequest(apiParams, listener);
    }
    /**
     * Unlike the other methods, this one sends no gid. It identifies the service by clientId and
     * instanceId, always asks for serveType "ai_vision", and parses the reply into a
     * FaceServiceStatueBean.
     */
    public void getAIServiceStatue(final String clientId,final String instanceId,ResultListener<FaceServiceStatueBean> listener) {
        ApiParams apiParams = new ApiParams(AI_VALUE_ADDED_SERVICE_STATE, "1.0");
        apiParams.putPostData("clientId", clientId);
        apiParams.putPostData("instanceId", instanceId);
        apiParams.putPostData("serveType", "ai_vision");
        asyncRequest(apiParams, FaceServiceStatueBean.class, listener);
    }
}
