/*
 * Contract for a face-recognition record screen: loading grouped records, showing a tip string and
 * navigating by Intent.
 */
package com.tuya.smart.ipc.recognition.view;

import android.content.Intent;

import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.List;

public interface IFaceRecognitionRecordView {

    void loadFaceRecord(List<FaceRecordAllBean> recordAllBeanList);

    void showTip(String tipStr);

    void gotoActivity(Intent intent);

}
