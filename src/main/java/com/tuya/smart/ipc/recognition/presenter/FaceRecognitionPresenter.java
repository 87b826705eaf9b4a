package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.cmera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.model.FaceRecognitionModel;
import com.tuya.smart.ipc.recognition.model.IFaceRecognitionModel;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionFragmentView;

import java.util.List;

public class FaceRecognitionPresenter extends BasePresenter {

    private Context mContext;
    private IFaceRecognitionFragmentView recognitionView;
    private IFaceRecognitionModel faceRecognitionModel;


    public FaceRecognitionPresenter(Context mContext, IFaceRecognitionFragmentView recognitionView, String devId, int type) {
        super(mContext);
        this.mContext = mContext;
        this.recognitionView = recognitionView;
        faceRecognitionModel = new FaceRecognitionModel(mContext, devId, type, mHandler);
    }

    public void getFaceList() {
        faceRecognitionModel.getFaceList();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10101:
                recognitionView.updateView((List) msg.obj);
                break;
            case 10102:
                ToastUtil.showToast(mContext, R.string.network_error);
                break;
        }
        return super.handleMessage(msg);
    }
}
