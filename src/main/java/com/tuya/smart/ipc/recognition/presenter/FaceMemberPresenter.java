/*
 * Paging state lives in three fields: offset counts the records already taken, isEnd stops paging
 * once an empty page returns, and isLoading blocks overlapping requests. initData must run first,
 * because it fills the model with the face's name, avatar and id from the Intent, which every
 * cloud call uses, and it also loads the first page. Rename and delete treat any answer other than
 * TRUE as a failure, and a successful face delete closes the page.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.cmera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionMemberActivity;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.ipc.recognition.model.FaceMemberModel;
import com.tuya.smart.ipc.recognition.view.IFaceMemberView;

import java.util.List;

import unnamed.AppSessionHolder;

/**
 * One face: its records page by page, deleting records, renaming the face and deleting it.
 */
public class FaceMemberPresenter extends BasePresenter {

    /**
     * Number of records asked for per page.
     */
    private final static int LIMIT = 30;

    private Context mContext;
    private IFaceMemberView mView;
    private FaceMemberModel faceMemberModel;
    private AIBusiness aiBusiness;
    /**
     * Index of the next record to fetch. It grows by each page's size and shrinks after deletes.
     * For example, with 60 records loaded, deleting 2 sets it to 58, so the next request starts at
     * the record that moved into that position.
     */
    private int offset;
    private boolean isEnd;
    private boolean isLoading;

    public FaceMemberPresenter(Context context, IFaceMemberView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        faceMemberModel = new FaceMemberModel(context, mHandler);
        aiBusiness = new AIBusiness();
    }

    public void initData(Intent intent) {
        faceMemberModel.init(intent.getStringExtra(FaceRecognitionMemberActivity.NAME),
                intent.getStringExtra(FaceRecognitionMemberActivity.PROFILE), intent.getStringExtra(FaceRecognitionMemberActivity.ID));
        mView.setProfileAndName(faceMemberModel.getName(), faceMemberModel.getAvatar());
        getMoreRecord();
    }

    public void getMoreRecord() {
        // Ignores the call while a page is loading or after the last page.
        if (isEnd || isLoading) {
            return;
        }
        isLoading = true;
        aiBusiness.getRecordByFaceID(getHomeId(), faceMemberModel.getId(), offset, LIMIT, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject model, String api) {
                // Cleared on failure too, so a later call can retry; isEnd stays false.
                isLoading = false;
                ToastUtil.showToast(mContext, R.string.network_error);
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject model, String api) {
                isLoading = false;
                // Records arrive as a JSON string under "datas". A null or empty parse marks the
                // end, and no further page is requested after that.
                List<FaceRecordBean> list = JSONArray.parseArray(model.getString("datas"), FaceRecordBean.class);
                if (list == null || list.isEmpty()) {
                    isEnd = true;
                    return;
                }
                // For example, offset 30 plus a page of 12 gives 42. A short page does not set
                // isEnd by itself; only a later empty page does.
                offset += list.size();
                mView.showRecordList(list);
            }
        });
    }

    public void deleteRecords(final String recordIds) {
        aiBusiness.deleteRecordByFaceID(getHomeId(), recordIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean model, String api) {
                mView.showDeleteToast(false);
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean model, String api) {
                if (Boolean.TRUE.equals(model)) {
                    // recordIds is comma separated, so "a,b,c" lowers offset by 3, keeping later
                    // pages in line with the server's shortened list.
                    offset -= recordIds.split(",").length;
                }
                // Failure is also reported when the call succeeds but the answer is not TRUE.
                mView.showDeleteToast(Boolean.TRUE.equals(model));
            }
        });
    }

    public void showEditDialog() {
        mView.showEditDialog();
    }

    public void showDeleteDialog() {
        mView.showDeleteDialog();
    }

    public void editName(final String name) {
        aiBusiness.renameAquaintanceFace(getHomeId(), name, faceMemberModel.getId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean model, String api) {
                ToastUtil.showToast(mContext, R.string.network_error);
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean model, String api) {
                if (!Boolean.TRUE.equals(model)) {
                    // A non-TRUE answer takes the same path as a network failure, showing the
                    // error toast.
                    onFailure(response, model, api);
                    return;
                }
                // Re-initialises the model with the new name and keeps the avatar and id, so later
                // calls and the header use the new name.
                faceMemberModel.init(name, faceMemberModel.getAvatar(), faceMemberModel.getId());
                mView.setProfileAndName(name, faceMemberModel.getAvatar());
            }
        });
    }

    public void deleteFace() {
        // The single id is sent as a one-element bracketed list.
        aiBusiness.deleteAquaintanceFace(getHomeId(), "[" + faceMemberModel.getId() + "]", new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean model, String api) {
                ToastUtil.showToast(mContext, R.string.network_error);
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean model, String api) {
                if (!Boolean.TRUE.equals(model)) {
                    onFailure(response, model, api);
                    return;
                }
                mView.closeActivity();
            }
        });
    }

    private long getHomeId() {
        // Every cloud call in this presenter uses the session's current home id.
        return AppSessionHolder.getInstance().getCurrentHomeId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aiBusiness.onDestroy();
    }
}
