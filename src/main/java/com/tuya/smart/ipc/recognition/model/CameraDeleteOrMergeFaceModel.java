/*
 * Tracks face items, each with a selection status, for a screen where faces are picked for
 * deletion or merging. initList adopts a caller's list and updateList rebuilds it from server
 * beans; both start every item as UNDERMINED. setListStatusAll and checkAndUpdate post UPDATELIST,
 * CAN_CLICK or NON_CLICK to the handler, and getSelectedIds builds the id list to submit.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;

import java.util.ArrayList;
import java.util.List;

public class CameraDeleteOrMergeFaceModel extends BaseModel {

    /**
     * Handler message codes posted by this model to refresh the list and to toggle the action
     * button.
     */
    public final static int UPDATELIST = 1;
    public final static int NON_CLICK = 2;
    public final static int CAN_CLICK = 3;
    private List<FaceDetectItem> list;

    public CameraDeleteOrMergeFaceModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void setListStatusAll(FaceDetectItem.STATUS status) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setStatus(status);
        }
        mHandler.sendEmptyMessage(UPDATELIST);
    }

    /**
     * Keeps a reference to the caller's list, so status changes made here are visible to the
     * caller. A null list is stored as null.
     */
    public void initList(ArrayList<FaceDetectItem> list) {
        this.list = list;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setStatus(FaceDetectItem.STATUS.UNDERMINED);
        }
    }

    /**
     * Reuses the current list object, which after initList is the caller's own list, so clearing
     * it also empties the caller's copy.
     */
    public void updateList(List<AquaintanceFaceBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list.clear();
        }
        for (AquaintanceFaceBean bean : list) {
            this.list.add(convertAquaintanceToFaceDetectItem(bean));
        }
    }
    private FaceDetectItem convertAquaintanceToFaceDetectItem(AquaintanceFaceBean bean){
        return new FaceDetectItem(bean.getName(),bean.getPath(), FaceDetectItem.STATUS.UNDERMINED,
                bean.getId(),bean.getType(),bean.getEncryption());
    }
    /**
     * Builds a bracketed, comma-separated id list of items whose status matches; ids 4 and 9 give
     * "[4,9]", and no match gives "[]". A length of 1 means only the bracket has been written, so
     * no leading comma is added.
     */
    public String getSelectedIds(FaceDetectItem.STATUS status) {
        StringBuilder selectedIds = new StringBuilder();
        selectedIds.append('[');
        for (FaceDetectItem bean : list) {
            if (bean.getStatus() == status) {
                if (selectedIds.length() == 1) {
                    selectedIds.append(bean.getId());
                } else {
                    selectedIds.append(',');
                    selectedIds.append(bean.getId());
                }
            }
        }
        selectedIds.append(']');
        return selectedIds.toString();
    }

    /**
     * Counts items whose status is anything but UNDERMINED, and enables the action only when that
     * count exceeds minNum. With minNum 1, at least two decided items are needed.
     */
    public void checkAndUpdate(int minNum) {
        int filterCount = 0;
        for (FaceDetectItem bean : list) {
            if (bean.getStatus() != FaceDetectItem.STATUS.UNDERMINED)
                filterCount++;
        }
        if (filterCount > minNum) {
            mHandler.sendEmptyMessage(CAN_CLICK);
        } else {
            mHandler.sendEmptyMessage(NON_CLICK);
        }
    }

    public List<FaceDetectItem> getFaceList() {
        return list;
    }

    @Override
    public void onDestroy() {

    }
}
