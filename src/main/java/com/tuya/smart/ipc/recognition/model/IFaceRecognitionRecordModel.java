/*
 * Contract for paged loading and deletion of face recognition records, with handler message codes
 * for each outcome. END signals that an empty page arrived, after which no further pages are
 * requested.
 */
package com.tuya.smart.ipc.recognition.model;

import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

public interface IFaceRecognitionRecordModel {

    int MSG_AI_GET_RECOGNITION_RECORD_SUCCESS = 0x2AF9;
    int MSG_AI_GET_RECOGNITION_RECORD_FAILED = 0x2AFA;
    int MSG_AI_DEL_RECOGNITION_RECORD_SUCCESS = 0x2AFB;
    int MSG_AI_DEL_RECOGNITION_RECORD_FAILED = 0x2AFC;
    int MSG_AI_GET_RECOGNITION_RECORD_END = 0x2B02;

    void getRecognitionRecords(long timeStart, long timeEnd);
    List<FaceRecordAllBean> getFaceRecordList();
    void deleteRecords(List<FaceRecordBean> faceRecordBeanList);

}
