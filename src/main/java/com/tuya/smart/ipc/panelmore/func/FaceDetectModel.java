/*
 * Face recognition settings entry, shown when the camera supports either face recognition or the
 * AI value-added service. It supplies only the name string and leaves item building and operations
 * to DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class FaceDetectModel extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    public FaceDetectModel(ITuyaMqttCameraDeviceManager camera,int msgWhat) {
        super(msgWhat);
        this.mTuyaCamera=camera;
    }

    @Override
    public boolean isSupport() {
        // Either flag alone is enough to show the entry.
        return mTuyaCamera.isSupportFaceRecognition()||mTuyaCamera.isSupportAIValueAddedService();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_ai_fr;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Only delegates, so the list contents come from DevFunc.
        return super.getDisplayableItemClassType(context);
    }
}
