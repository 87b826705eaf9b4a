/*
 * Exposes the camera's WDR switch as one settings row that appears only when isSupportWDR is true.
 * The row is built from the camera's current WDR state, and onOperate writes the toggled value
 * back to the camera. getCurrentValue reads that same state.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncWDR extends DpFunc {
    public FuncWDR(ITuyaMqttCameraDeviceManager mITuyaSmartCamera) {
        super(mITuyaSmartCamera);
    }

    @Override
    public String getId() {
        // The id is the name of the WDR action constant, so the row id and that action share one
        // string.
        return CameraNotifyModel.ACTION.WDR.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_wdr;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportWDR();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The switch reflects isWDROpen at the moment the list is built, and it is not refreshed
        // after that.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE,
                mITuyaSmartCamera.isWDROpen()));
        return list;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isOpen, Handler mHandler) {
        // funcId, type and the handler are ignored, so any operation routed here sets WDR to
        // isOpen.
        mITuyaSmartCamera.enableWDR(isOpen);
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isWDROpen();

    }


    @Override
    public String getDescribe(Context mContext) {
        // WDR has no description text.
        return "";
    }
}
