/*
 * Runs the face-confirm screen. It fetches the current home's unconfirmed faces through
 * AIBusiness, keeps them and the current index in AddFaceModel, and passes the pager items to
 * IAddFaceView. The view reports page changes through setCurIndex, and confirmNew or
 * confirmAquaintance sends a confirm for the model's current face. On success, getFaces runs
 * again, so the view is rebuilt from the server's list. Any request failure only shows a
 * network-error toast and leaves the model and view as they were.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.cmera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.ipc.recognition.model.AddFaceModel;
import com.tuya.smart.ipc.recognition.view.IAddFaceView;

import java.util.ArrayList;

import unnamed.AppSessionHolder;

/**
 * The faces that the cameras saw and nobody confirmed yet: each is confirmed as a new person (confirmType 0, with
 * a name) or as a known one (confirmType 1, with that face's id); then the faces left are fetched again.
 */
public class AddFacePresenter extends BasePresenter {

    private static final int CONFIRM_NEW = 0;
    private static final int CONFIRM_AQUAINTANCE = 1;

    private Context mContext;
    private IAddFaceView mView;
    private AddFaceModel addFaceModel;
    private AIBusiness aiBusiness;

    public AddFacePresenter(Context context, IAddFaceView view) {
        super(context);
        mContext = context;
        mView = view;
        addFaceModel = new AddFaceModel(context, mHandler);
        aiBusiness = new AIBusiness();
    }

    public void getFaces() {
        aiBusiness.getUnConfirmFace(AppSessionHolder.getInstance().getCurrentHomeId(), new Business.ResultListener<ArrayList<FacePhoto>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FacePhoto> list, String api) {
                ToastUtil.showToast(mContext, R.string.network_error);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FacePhoto> list, String api) {
                addFaceModel.initFaceList(list);
                // If the kept index now points past the end, it falls back to the first face. For
                // example, index 4 with only 3 faces left after a confirm becomes 0; an empty list
                // also gives 0. Otherwise the user stays at the same position.
                if (addFaceModel.getCurIndex() >= addFaceModel.getFaceSum()) {
                    addFaceModel.setCurIndex(0);
                }
                mView.showFaces(addFaceModel.getFaceViewPageItems(), addFaceModel.getCurIndex());
            }
        });
    }

    public void setCurIndex(int index) {
        addFaceModel.setCurIndex(index);
    }

    public void confirmNew(String name) {
        // A new person has no acquaintance id, so an empty string is sent.
        confirm(CONFIRM_NEW, name, "");
    }

    public void chooseAquaintance() {
        aiBusiness.getAquaintanceFace(0, AppSessionHolder.getInstance().getCurrentHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<AquaintanceFaceBean> list, String api) {
                ToastUtil.showToast(mContext, R.string.network_error);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<AquaintanceFaceBean> list, String api) {
                // The list goes to the view as it came, and the view turns it into a pick dialog.
                mView.chooseAquaintance(list);
            }
        });
    }

    public void confirmAquaintance(AquaintanceFaceBean aquaintance) {
        // Sends the chosen known face's name together with its id.
        confirm(CONFIRM_AQUAINTANCE, aquaintance.getName(), aquaintance.getId());
    }

    private void confirm(int confirmType, String name, String acquaintanceId) {
        // The face confirmed is whichever one the model holds as current when the request is sent,
        // which is why the view reports every page change.
        aiBusiness.confirmFace(AppSessionHolder.getInstance().getCurrentHomeId(), addFaceModel.getCurFaceItemId(), confirmType, name,
                acquaintanceId, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse response, Boolean result, String api) {
                        ToastUtil.showToast(mContext, R.string.network_error);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Boolean result, String api) {
                        // Refetches instead of editing the list locally; the view is then rebuilt
                        // through showFaces.
                        getFaces();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also ends the AIBusiness instance after the base class's teardown.
        aiBusiness.onDestroy();
    }
}
