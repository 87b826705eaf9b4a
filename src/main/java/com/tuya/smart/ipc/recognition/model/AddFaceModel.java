/*
 * Holds the list of face pager items built from FacePhoto beans, plus the index of the page being
 * shown. A caller fills the list with initFaceList, moves the position with setCurIndex and reads
 * back the current face's id. The list object is cleared and refilled in place, so a reference
 * taken from getFaceViewPageItems stays live after re-initialisation.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.recognition.adapter.item.FaceViewPagerItem;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;

import java.util.ArrayList;
import java.util.List;

public class AddFaceModel extends BaseModel {
    /**
     * Position of the displayed page. setCurIndex stores any value without a range check, so
     * readers such as getCurFaceItemId must bound it themselves.
     */
    private int curIndex = 0;
    private List<FaceViewPagerItem> faceViewPagerItemList = new ArrayList<>();


    public List<FaceViewPagerItem> getFaceViewPageItems() {
        return faceViewPagerItemList;
    }

    public int viewPagerSize() {
        return faceViewPagerItemList != null ? faceViewPagerItemList.size() : 0;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getFaceSum() {
        return faceViewPagerItemList == null ? 0 : faceViewPagerItemList.size();
    }

    public void setCurIndex(int index) {
        L.i("setCurIndex", "" + index);
        this.curIndex = index;
    }

    /**
     * Returns an empty string rather than null when curIndex is past the end or the slot holds
     * null. For example, with 3 items and curIndex 3 the size check fails and the empty string is
     * returned.
     */
    public String getCurFaceItemId() {
        String id = "";
        if (curIndex < viewPagerSize()) {
            if (faceViewPagerItemList.get(curIndex) == null) {
                id = "";
            } else {
                id = faceViewPagerItemList.get(curIndex).getId();
            }
        }
        return id;
    }

    public AddFaceModel(Context context, SafeHandler handler) {
        super(context, handler);
    }


    @Override
    public void onDestroy() {
    }


    /**
     * Keeps the input order, one pager item per photo. An empty input leaves an empty list rather
     * than a null one.
     */
    public void initFaceList(List<FacePhoto> list) {
        if (faceViewPagerItemList == null) {
            faceViewPagerItemList = new ArrayList<>();
        } else {
            faceViewPagerItemList.clear();
        }
        for (FacePhoto item : list) {
            faceViewPagerItemList.add(convertFacePhotoToFaceViewPagerItem(item));
        }
    }

    private FaceViewPagerItem convertFacePhotoToFaceViewPagerItem(FacePhoto facePhoto) {
        return new FaceViewPagerItem(facePhoto.getScenePath(), facePhoto.getFacePath(),
                facePhoto.getCreateTime(), facePhoto.getDevName(), facePhoto.getId(), facePhoto.getEncryption());
    }
}
