/*
 * Contract for a face-member screen: closing, delete and edit dialogs, a delete-result toast,
 * navigation by Intent, profile display and the member's record list.
 */
package com.tuya.smart.ipc.recognition.view;

import android.content.Intent;

import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

public interface IFaceMemberView {

    void closeActivity();

    void showDeleteToast(boolean success);
    
    void showDeleteDialog();

    void showEditDialog();

    void gotoActivity(Intent intent);

    void setProfileAndName(String name,String profileUrl);

    void showRecordList(List<FaceRecordBean> list);
}
