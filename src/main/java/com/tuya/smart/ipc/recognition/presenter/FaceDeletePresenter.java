/*
 * Drives the face delete page. Faces arrive in the Intent's Bundle and show in a four-column grid
 * in delete-select mode. The model was given mHandler, and handleMessage reacts to its UPDATELIST,
 * NON_CLICK and CAN_CLICK messages by redrawing the grid or enabling and disabling the delete
 * button. Each selection change calls checkAndUpdate(0). A confirmed delete sends the picked ids
 * to the cloud, then fetches the home's faces of the same type again and refreshes the grid.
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
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceDetectAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.ipc.recognition.model.CameraDeleteOrMergeFaceModel;
import com.tuya.smart.ipc.recognition.view.IFaceDeleteView;

import java.util.ArrayList;

import unnamed.AppSessionHolder;

public class FaceDeletePresenter extends BasePresenter {

    private final static String TAG = "FaceDeletePresenter";

    private IFaceDeleteView mView;
    private FaceDetectAdapter faceDetectAdapter;
    private CameraDeleteOrMergeFaceModel cameraDeleteOrMergeFaceModel;
    private AIBusiness business;
    /**
     * Taken from the Bundle's "cur_item" (0 when absent) and reused to fetch the same kind of
     * faces again after a delete.
     */
    private int faceType;
    private Context context;

    public FaceDeletePresenter(Context context, IFaceDeleteView iFaceDeleteView) {
        super(context);
        this.context = context;
        mView = iFaceDeleteView;
        cameraDeleteOrMergeFaceModel = new CameraDeleteOrMergeFaceModel(context, mHandler);
        business = new AIBusiness();
    }

    public void initModel(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // Unchecked cast: the "list" extra must be an ArrayList of FaceDetectItem. With no
            // extras, neither the model nor faceType is touched.
            cameraDeleteOrMergeFaceModel.initList((ArrayList<FaceDetectItem>) bundle.getSerializable("list"));
            faceType = bundle.getInt("cur_item", 0);
        }
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Four faces per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        faceDetectAdapter = new FaceDetectAdapter(context, cameraDeleteOrMergeFaceModel.getFaceList(), FaceDetectAdapter.STATUS.DELETE_SELECT);
        faceDetectAdapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
            @Override
            public void clickItem(FaceDetectItem item) {
                // The adapter has already toggled the item's status before calling here, so this
                // check sees the new selection.
                cameraDeleteOrMergeFaceModel.checkAndUpdate(0);
            }
        });
        recyclerView.setAdapter(faceDetectAdapter);
        // Runs once at setup so the button state matches the starting selection.
        cameraDeleteOrMergeFaceModel.checkAndUpdate(0);
    }

    public void selectAll(boolean isAllSelected) {
        // Select all marks every face DELETE_SELECTED, and clearing sets every face back to
        // UNDERMINED. The check that follows updates the button.
        cameraDeleteOrMergeFaceModel.setListStatusAll(isAllSelected ? FaceDetectItem.STATUS.DELETE_SELECTED : FaceDetectItem.STATUS.UNDERMINED);
        cameraDeleteOrMergeFaceModel.checkAndUpdate(0);
    }

    public void showWarning() {
        mView.showDeleteDialog();
    }

    public void deleteFace() {
        // Only faces marked DELETE_SELECTED are included. The variable is final so the failure log
        // can name the ids.
        final String faceIds = cameraDeleteOrMergeFaceModel.getSelectedIds(FaceDetectItem.STATUS.DELETE_SELECTED);
        business.deleteAquaintanceFace(AppSessionHolder.getInstance().getHomeId(), faceIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean t, String s) {
                // A failed delete is only logged, so the grid and its selection stay as they were.
                L.i(TAG, "delete fail " + faceIds);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean t, String s) {
                // After a successful delete, the home's faces of faceType are fetched again so the
                // removed faces leave the grid.
                business.getAquaintanceFace(faceType, AppSessionHolder.getInstance().getHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> data, String s) {
                        L.i(TAG, "updateList failed");
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> data, String s) {
                        // The list is replaced first, then the grid is redrawn, then the selection
                        // is checked again so the button matches the new list.
                        cameraDeleteOrMergeFaceModel.updateList(data);
                        faceDetectAdapter.notifyDataSetChanged();
                        cameraDeleteOrMergeFaceModel.checkAndUpdate(0);
                    }
                });
            }
        });
    }

    public void closePage() {
        mView.closeActivity();
    }

    /**
     * Handed to the view as the button's listener only on CAN_CLICK; NON_CLICK passes null
     * instead.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showWarning();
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
        // Every message, including the three handled above, also goes to the base handler.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the AIBusiness instance after the base presenter's cleanup.
        business.onDestroy();
    }
}
