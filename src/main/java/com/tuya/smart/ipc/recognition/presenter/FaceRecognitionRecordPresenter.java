/*
 * Loads, pages and deletes face-recognition records for a list view. The constructor starts the
 * first load right away; later pages come from loadMoreRecords and deletions from deleteRecords.
 * Results come back as handler messages, and for a load success, failure or end, and a delete
 * success, the view is given the model's current record list, with a tip added for a load error or
 * for no more data.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.model.FaceRecognitionRecordModel;
import com.tuya.smart.ipc.recognition.model.IFaceRecognitionRecordModel;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionRecordView;

import java.util.List;

public class FaceRecognitionRecordPresenter extends BasePresenter {
    private Context mContext;
    private IFaceRecognitionRecordView recognitionRecordView;
    private IFaceRecognitionRecordModel faceRecognitionRecordModel;
    /**
     * Request time in whole seconds, set once in the constructor.
     */
    private long currentTime;

    public FaceRecognitionRecordPresenter(Context mContext, IFaceRecognitionRecordView iFaceRecognitionRecordView, final String devId) {
        super(mContext);
        this.mContext = mContext;
        recognitionRecordView = iFaceRecognitionRecordView;
        faceRecognitionRecordModel = new FaceRecognitionRecordModel(mContext, this.mHandler);
        // Milliseconds divided by 1000 with integer truncation, so 12,345 ms becomes 12.
        currentTime = System.currentTimeMillis() / 1000;
        faceRecognitionRecordModel.getRecognitionRecords(-1, currentTime);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case IFaceRecognitionRecordModel.MSG_AI_GET_RECOGNITION_RECORD_SUCCESS:
                recognitionRecordView.loadFaceRecord(faceRecognitionRecordModel.getFaceRecordList());
                break;
            case IFaceRecognitionRecordModel.MSG_AI_GET_RECOGNITION_RECORD_FAILED:
                // On a failed load the view still redraws from the model's list before the error
                // tip.
                recognitionRecordView.loadFaceRecord(faceRecognitionRecordModel.getFaceRecordList());
                recognitionRecordView.showTip(mContext.getString(R.string.load_error));
                break;
            case IFaceRecognitionRecordModel.MSG_AI_DEL_RECOGNITION_RECORD_SUCCESS:
                recognitionRecordView.loadFaceRecord(faceRecognitionRecordModel.getFaceRecordList());
                break;
            case IFaceRecognitionRecordModel.MSG_AI_GET_RECOGNITION_RECORD_END:
                recognitionRecordView.loadFaceRecord(faceRecognitionRecordModel.getFaceRecordList());
                recognitionRecordView.showTip(mContext.getString(R.string.ty_refresh_footer_nomoredata));
                break;
            case IFaceRecognitionRecordModel.MSG_AI_DEL_RECOGNITION_RECORD_FAILED:
                // msg.obj must be non-null here, since its text becomes the tip.
                recognitionRecordView.showTip(msg.obj.toString());
                break;
        }
        return super.handleMessage(msg);
    }

    public void loadMoreRecords() {
        // currentTime is never changed in this class, so each call repeats the constructor's two
        // arguments.
        faceRecognitionRecordModel.getRecognitionRecords(-1, currentTime);
    }

    public void deleteRecords(List<FaceRecordBean> mLists) {
        faceRecognitionRecordModel.deleteRecords(mLists);
    }
}
