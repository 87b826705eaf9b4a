/*
 * Contract for a view that redraws from a list of face detection items.
 */
package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.util.List;

public interface IFaceRecognitionFragmentView {
    void updateView(List<FaceDetectItem> faceMemberBeans);
}
