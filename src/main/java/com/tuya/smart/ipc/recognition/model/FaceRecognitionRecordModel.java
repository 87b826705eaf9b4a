/*
 * Pages through the current home's face recognition records by time range, appending each page to
 * one list, and deletes chosen records by id. offset counts records already loaded and is sent
 * with LIMIT for the next page. isLoading blocks overlapping requests, and isEnd stops paging once
 * an empty page arrives. Results reach the presenter only as handler messages, after which it
 * reads getFaceRecordList. Paging state is never reset here, so a new time range continues from
 * the current offset.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSessionHolder;
import unnamed.MessageFactory;

public class FaceRecognitionRecordModel extends BaseModel implements IFaceRecognitionRecordModel {

    private AIBusiness aiBusiness;
    private List<FaceRecordAllBean> faceRecordList;
    /**
     * Number of records already held. Each page advances it by its size and successful deletions
     * lower it, so the next request's offset matches the server's list.
     */
    private int offset = 0;
    /**
     * Number of records asked for in each request.
     */
    private final static int LIMIT = 30;
    /**
     * Set once a page comes back empty; cleared again after a failure or a non-empty page.
     */
    private boolean isEnd;
    private boolean isLoading;

    public FaceRecognitionRecordModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.aiBusiness = new AIBusiness();
        this.faceRecordList = new ArrayList<>();
    }

    @Override
    public void getRecognitionRecords(long timeStart, long timeEnd) {//http请求
        if (isEnd || isLoading) {//判断数据是否为空,为空不再上拉加载
            return;
        }
        // Set before the request, so a second call made while this one is pending returns at once.
        isLoading = true;
        aiBusiness.getRecordByTimeRange(AppSessionHolder.getInstance().getCurrentHomeId(), timeStart,
                timeEnd, offset, LIMIT, new Business.ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse response, JSONObject model, String fr) {
                        // Clearing isLoading lets the caller retry, and isEnd is cleared too.
                        isLoading = false;
                        mHandler.sendMessage(MessageFactory.create(MSG_AI_GET_RECOGNITION_RECORD_FAILED));
                        isEnd = false;
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, JSONObject model, String s) {
                        isLoading = false;
                        List<FaceRecordAllBean> data = null;
                        try {
                            // A missing or malformed "datas" field leaves data null, which is
                            // reported as a failure below.
                            data = JSONArray.parseArray(model.getString("datas"), FaceRecordAllBean.class);
                        } catch (Exception e) {

                        }
                        if (data != null) {
                            // An empty page marks the end and returns before isEnd is cleared
                            // below, so later calls do nothing.
                            if (data.size() == 0) {
                                isEnd = true;
                                mHandler.sendMessage(MessageFactory.create(MSG_AI_GET_RECOGNITION_RECORD_END));
                                return;
                            } else {
                                // For example, offset 30 and a page of 12 records give offset 42
                                // for the next request.
                                faceRecordList.addAll(data);
                                offset += data.size();
                                mHandler.sendMessage(MessageFactory.create(MSG_AI_GET_RECOGNITION_RECORD_SUCCESS));
                            }
                        } else {
                            mHandler.sendMessage(MessageFactory.create(MSG_AI_GET_RECOGNITION_RECORD_FAILED));
                        }
                        isEnd = false;
                    }
                });
    }

    @Override
    public List<FaceRecordAllBean> getFaceRecordList() {
        return faceRecordList;
    }

    @Override
    public void deleteRecords(final List<FaceRecordBean> deleteRecordList) {
        // Joins ids in brackets: ids 5 and 7 give "[5,7]", and an empty list sends "[]".
        StringBuilder selectedIds = new StringBuilder();
        selectedIds.append('[');
        for (FaceRecordBean bean : deleteRecordList) {
            if (selectedIds.length() == 1) {
                selectedIds.append(bean.getId());
            } else {
                selectedIds.append(',');
                selectedIds.append(bean.getId());
            }
        }
        selectedIds.append(']');
        aiBusiness.deleteRecordByFaceID(AppSessionHolder.getInstance().getCurrentHomeId(),
                selectedIds.toString(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse response, Boolean model, String fr) {

                        mHandler.sendMessage(MessageFactory.create(MSG_AI_DEL_RECOGNITION_RECORD_FAILED, response != null ? response.getErrorMsg() : ""));
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Boolean model, String s) {
                        // The local list and offset change only when the server reports true and
                        // every deleted record is still held, keeping offset in step with the
                        // list. Deleting 3 records out of 42 loaded gives offset 39.
                        if (model && faceRecordList.containsAll(deleteRecordList)) {
                            faceRecordList.removeAll(deleteRecordList);
                            offset -= deleteRecordList.size();
                        }
                        // The error message is sent with both outcomes, as an empty string when
                        // there is no response.
                        mHandler.sendMessage(MessageFactory.create(model ? MSG_AI_DEL_RECOGNITION_RECORD_SUCCESS : MSG_AI_DEL_RECOGNITION_RECORD_FAILED, response != null ? response.getErrorMsg() : ""));
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // Releases the business object and drops it. Record requests made after this would have no
        // business object to go through.
        if (aiBusiness != null)
            aiBusiness.onDestroy();
        aiBusiness = null;
    }

}
