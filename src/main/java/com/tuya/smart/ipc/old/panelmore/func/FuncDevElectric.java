package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;

import java.util.List;

/**
 * Battery entry that reuses the DevFunc row built for the given click message code and puts a
 * spacer in front of it. It is shown only when the camera manager reports battery support.
 */
public class FuncDevElectric extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncDevElectric(ITuyaMqttCameraDeviceManager iTuyaSmartCamera,int msgClick) {
        super(msgClick);
        mTuyaCamera = iTuyaSmartCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = super.getDisplayableItemClassType(context);

        // Inserting at index 0 places the spacer above the inherited rows. The list returned by
        // super must accept additions for this call to work.
        list.add(0, new SpaceItem());

        return list;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportElectric();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_title;
    }
}
