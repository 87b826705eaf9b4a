/*
 * Callbacks from AddFacePresenter: the faces to page through with the index to show, and the known
 * faces to pick from.
 */
package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.adapter.item.FaceViewPagerItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;

import java.util.List;

public interface IAddFaceView {
    void showFaces(List<FaceViewPagerItem> faces, int curIndex);

    void chooseAquaintance(List<AquaintanceFaceBean> aquaintances);
}
