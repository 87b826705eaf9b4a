/*
 * Drives a screen where the user picks faces from a grid and merges them on the server. The face
 * list comes in through the launching Intent and goes into a CameraDeleteOrMergeFaceModel, which
 * shares this presenter's handler. Messages posted to that handler refresh the grid and switch the
 * merge button between an inert look with no listener and an active one wired to mergeFace. A
 * confirmed merge shows a success dialog and reloads the list for the stored face type.
 * initRecyclerView must run before any model message arrives or a merge completes, since both
 * paths use the adapter it creates.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.cmera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceDetectAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.ipc.recognition.model.CameraDeleteOrMergeFaceModel;
import com.tuya.smart.ipc.recognition.view.IFaceMergeView;

import java.util.ArrayList;

import unnamed.AppSessionHolder;

public class FaceMergePresenter extends BasePresenter {

    private final static String TAG = "FaceMergePresenter";

    private IFaceMergeView mView;

    private FaceDetectAdapter faceDetectAdapter;
    private CameraDeleteOrMergeFaceModel cameraDeleteOrMergeFaceModel;
    private AIBusiness business;
    /**
     * Face type read from the "cur_item" extra, 0 when absent; it is sent with the list reload
     * after a merge.
     */
    private int faceType;

    private Context context;

    public FaceMergePresenter(Context context, IFaceMergeView iFaceMergeView) {
        super(context);
        this.context = context;
        mView = iFaceMergeView;
        // The model gets the base handler, so messages it posts land in handleMessage below, which
        // acts on UPDATELIST, NON_CLICK and CAN_CLICK.
        cameraDeleteOrMergeFaceModel = new CameraDeleteOrMergeFaceModel(context, mHandler);
        business = new AIBusiness();
    }

    public void initModel(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras the model is never given a list and faceType keeps its default of 0.
        if (null != bundle) {
            ArrayList<FaceDetectItem> faceList = (ArrayList<FaceDetectItem>) bundle.getSerializable("list");
            cameraDeleteOrMergeFaceModel.initList(faceList);
            faceType = bundle.getInt("cur_item", 0);
        }

    }

    private void mergeFace() {
        // Only items in the MERGE_SELECTED state are collected, and the returned id string is
        // passed to the server unchanged.
        final String faceIds = cameraDeleteOrMergeFaceModel.getSelectedIds(FaceDetectItem.STATUS.MERGE_SELECTED);
        business.mergeAquaintanceFace(AppSessionHolder.getInstance().getHomeId(), faceIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean t, String s) {
                L.i(TAG, "faceIds = " + faceIds);
                L.i(TAG, "merge fail");
                ToastUtil.showToast(context, R.string.fail);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean t, String s) {
                // A false or null result counts as a failure, so the user sees the same fail toast
                // as for a request error.
                if (!Boolean.TRUE.equals(t)) {
                    onFailure(businessResponse, t, s);
                    return;
                }
                L.i(TAG, "merge success");
                mView.showSuccessDialog();
                // After a merge the list is reloaded from the server rather than edited in place.
                updateList();
            }
        });
    }

    private void updateList() {
        business.getAquaintanceFace(faceType, AppSessionHolder.getInstance().getHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> data, String s) {
                // On failure only a log line is written; the grid and the button keep their
                // current state.
                L.i(TAG, "updateList failed");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> data, String s) {
                L.i(TAG, "updateList success");
                cameraDeleteOrMergeFaceModel.updateList(data);
                faceDetectAdapter.notifyDataSetChanged();
                // A null listener leaves the merge button inert until a later CAN_CLICK message
                // hands onClickListener back.
                mView.setButton(null, context.getResources().getDrawable(R.drawable.camera_face_button_unselected_bg));
            }
        });
    }

    public void closePage(){
        mView.closeActivity();
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Four faces per row.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        faceDetectAdapter = new FaceDetectAdapter(context, cameraDeleteOrMergeFaceModel.getFaceList(), FaceDetectAdapter.STATUS.MERGE_SELECT);
        faceDetectAdapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
            @Override
            public void clickItem(FaceDetectItem item) {
                // The tapped item itself is not used; the model is asked to re-check with argument
                // 1, the same call selectAll makes.
                cameraDeleteOrMergeFaceModel.checkAndUpdate(1);
            }
        });
        recyclerView.setAdapter(faceDetectAdapter);
    }

    /**
     * Handed to the view only on CAN_CLICK, so a merge can start only after the model has posted
     * that message.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mergeFace();
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraDeleteOrMergeFaceModel.UPDATELIST:
                faceDetectAdapter.notifyDataSetChanged();
                break;
            case CameraDeleteOrMergeFaceModel.NON_CLICK:
                mView.setButton(null, context.getResources().getDrawable(R.drawable.camera_face_recognition_delete_unsel_shape));
                break;
            case CameraDeleteOrMergeFaceModel.CAN_CLICK:
                mView.setButton(onClickListener, context.getResources().getDrawable(R.drawable.camera_face_recognition_merge_shape));
                break;
        }
        return super.handleMessage(msg);
    }

    public void selectAll(boolean isAllSelected) {
        // true marks every item MERGE_SELECTED and false resets every item to UNDERMINED, followed
        // by the same re-check a tap triggers.
        cameraDeleteOrMergeFaceModel.setListStatusAll(isAllSelected ? FaceDetectItem.STATUS.MERGE_SELECTED : FaceDetectItem.STATUS.UNDERMINED);
        cameraDeleteOrMergeFaceModel.checkAndUpdate(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The business object is released after the base cleanup.
        business.onDestroy();
    }
}
