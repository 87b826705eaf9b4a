/*
 * Contract for fetching acquainted faces, with handler message codes reporting the fetch's success
 * or failure.
 */
package com.tuya.smart.ipc.recognition.model;

public interface IFaceRecognitionModel {

    int MSG_AI_GET_RECOGNITION_SUCCESS = 0x2775;
    int MSG_AI_GET_RECOGNITION_FAILED = 0x2776;

    void getFaceList();
    boolean isHaveList();
}
