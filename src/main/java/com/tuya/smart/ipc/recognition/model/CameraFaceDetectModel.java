/*
 * Camera-bound model holding two face item lists, known faces and strangers, and asking the MQTT
 * camera manager about face-recognition support and its on/off state. Both lists are set from
 * outside. Their getters cast to ArrayList, so callers must supply ArrayList instances.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.util.ArrayList;
import java.util.List;

public class CameraFaceDetectModel extends BaseFaceModel {
    /**
     * ALL when both the AI value-added service and face recognition are supported, SERVICE or FACE
     * when only one is, and NONE otherwise or when there is no manager.
     */
    public enum AIRecognitionState {
        ALL, SERVICE, FACE, NONE;
    }
    private List<FaceDetectItem> faceDetectItemList;
    private List<FaceDetectItem> faceStrangerItemList;

    public ArrayList<FaceDetectItem> getFaceStrangerItemList() {
        return (ArrayList<FaceDetectItem>) faceStrangerItemList;
    }

    public void setFaceStrangerItemList(List<FaceDetectItem> faceStrangerItemList) {
        this.faceStrangerItemList = faceStrangerItemList;
    }


    public void setFaceDetectItemList(List<FaceDetectItem> faceDetectItemList) {
        this.faceDetectItemList = faceDetectItemList;
    }

    public ArrayList<FaceDetectItem> getFaceList() {
        return (ArrayList<FaceDetectItem>) faceDetectItemList;
    }

    /**
     * Index 0 checks the known-face list and any other index checks the stranger list. The result
     * is true only when the chosen list is non-null and non-empty.
     */
    public boolean isHaveList(int index) {
        if (index == 0) {
            return faceDetectItemList != null && faceDetectItemList.size() > 0;
        } else {
            return faceStrangerItemList != null && faceStrangerItemList.size() > 0;
        }

    }

    public CameraFaceDetectModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    /**
     * Reports off when no manager could be created.
     */
    public boolean isOpenFace() {
        if (mMQTTCamera == null)
            return false;
        return mMQTTCamera.isOpenFaceRecognition();
    }

    /**
     * Does nothing when no manager exists.
     */
    public void setOpenFace(boolean isOpen) {
        if (mMQTTCamera == null)
            return;
        mMQTTCamera.enableFaceRecognition(isOpen);
    }

    public AIRecognitionState getRecognitionState() {
        if (mMQTTCamera != null) {
            boolean isServiceSupport = mMQTTCamera.isSupportAIValueAddedService();
            boolean isFaceSupport = mMQTTCamera.isSupportFaceRecognition();
            if (isServiceSupport && isFaceSupport) {
                return AIRecognitionState.ALL;
            } else if (isServiceSupport) {
                return AIRecognitionState.SERVICE;
            } else if (isFaceSupport) {
                return AIRecognitionState.FACE;
            }
        }
        return AIRecognitionState.NONE;
    }
}
