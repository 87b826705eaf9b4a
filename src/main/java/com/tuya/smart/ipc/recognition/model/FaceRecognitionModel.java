/*
 * Fetches the current home's acquainted faces of one type from the AI business layer. Each face is
 * converted to a FaceDetectItem in UNDERMINED status, and the list is posted to the handler. The
 * list is kept, so isHaveList reflects the last successful fetch. onDestroy releases both the base
 * camera resources and the business object.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSessionHolder;
import unnamed.MessageFactory;

public class FaceRecognitionModel extends BaseFaceModel implements IFaceRecognitionModel {

    private AIBusiness aiBusiness;
    /**
     * Face category passed unchanged to every fetch.
     */
    private int faceType;
    private List<FaceDetectItem> faceDetectItemList;

    public FaceRecognitionModel(Context context, String devId, int faceType, SafeHandler handler) {
        super(context,devId,handler);
        this.faceType = faceType;
        this.aiBusiness = new AIBusiness();
        this.faceDetectItemList = new ArrayList<>();
    }

    @Override
    public void getFaceList() {
        if (aiBusiness != null) {
            // The home id is read at call time, so switching homes between calls changes what is
            // queried.
            aiBusiness.getAquaintanceFace(faceType, AppSessionHolder.getInstance().getCurrentHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
                @Override
                public void onFailure(BusinessResponse response, ArrayList<AquaintanceFaceBean> bean, String errorMsg) {

                    // Failure posts only the code; the previously fetched list is kept as it was.
                    mHandler.sendMessage(MessageFactory.create(MSG_AI_GET_RECOGNITION_FAILED));
                }

                @Override
                public void onSuccess(BusinessResponse response, ArrayList<AquaintanceFaceBean> bean, String errorMsg) {
                    // The same list object is cleared, refilled and sent in the success message. A
                    // receiver holding it will see later fetches replace its contents.
                    if (faceDetectItemList == null) {
                        faceDetectItemList = new ArrayList<>();
                    } else {
                        faceDetectItemList.clear();
                    }
                    for (AquaintanceFaceBean item : bean) {
                        faceDetectItemList.add(convertAquaintanceToFaceDetectItem(item));
                    }
                    mHandler.sendMessage(MessageFactory.create(MSG_AI_GET_RECOGNITION_SUCCESS, faceDetectItemList));
                }
            });
        }
    }

    /**
     * Copies name, path, id, type and encryption, and starts every item as UNDERMINED.
     */
    private FaceDetectItem convertAquaintanceToFaceDetectItem(AquaintanceFaceBean bean){
        return new FaceDetectItem(bean.getName(),bean.getPath(), FaceDetectItem.STATUS.UNDERMINED,
                bean.getId(),bean.getType(),bean.getEncryption());
    }
    @Override
    public boolean isHaveList() {
        return faceDetectItemList != null && faceDetectItemList.size() > 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aiBusiness.onDestroy();
    }

}
