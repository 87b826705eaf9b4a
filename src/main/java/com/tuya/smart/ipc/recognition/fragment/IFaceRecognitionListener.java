package com.tuya.smart.ipc.recognition.fragment;

import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.util.List;

/**
 * Called after every load, including empty ones, with the list type it came from.
 */
public interface IFaceRecognitionListener {
    /**
     * 请求到列表回调
     * @param faceDetectItems 列表项
     * @param faceType 列表种类(已识别，未识别)
     */
    void getFaceDetectItems(List<FaceDetectItem> faceDetectItems, int faceType);
}
