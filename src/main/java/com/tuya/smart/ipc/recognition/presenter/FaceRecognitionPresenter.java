/*
 * Fetches the recognized faces for one device and face type and passes them to a fragment view.
 * FaceRecognitionModel is built with the base handler, getFaceList starts the request, and
 * handleMessage either hands the list in msg.obj to the view or shows a network-error toast.
 */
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
        // devId and type are fixed here; getFaceList takes no arguments.
        faceRecognitionModel = new FaceRecognitionModel(mContext, devId, type, mHandler);
    }

    public void getFaceList() {
        faceRecognitionModel.getFaceList();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case IFaceRecognitionModel.MSG_AI_GET_RECOGNITION_SUCCESS:
                // msg.obj is cast to a raw List, so the element type is whatever the model put
                // there.
                recognitionView.updateView((List) msg.obj);
                break;
            case IFaceRecognitionModel.MSG_AI_GET_RECOGNITION_FAILED:
                ToastUtil.showToast(mContext, R.string.network_error);
                break;
        }
        return super.handleMessage(msg);
    }
}
