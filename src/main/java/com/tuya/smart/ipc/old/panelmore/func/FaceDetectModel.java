/*
 * Face-recognition entry row that opens on tap like any DevFunc, but is shown below a spacer and
 * only when the camera reports face recognition or the AI value-added service.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;

import java.util.List;

public class FaceDetectModel extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FaceDetectModel(ITuyaMqttCameraDeviceManager tuyaCamera, int msgClick) {
        super(msgClick);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportFaceRecognition() || mTuyaCamera.isSupportAIValueAddedService();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_ai_fr;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> data = super.getDisplayableItemClassType(context);
        // Index 0 puts the spacer above the inherited row, giving the list [SpaceItem, row].
        data.add(0, new SpaceItem());
        return data;
    }
}
