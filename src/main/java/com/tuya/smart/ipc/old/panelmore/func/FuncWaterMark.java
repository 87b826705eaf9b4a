/*
 * Exposes the camera's OSD watermark switch as one settings row that is offered only when
 * isSupportWaterMark is true. The row starts at the camera's current watermark state, onOperate
 * sends the new state back to the camera, and getCurrentValue reads it from the camera again.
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

public class FuncWaterMark extends DpFunc {
    public FuncWaterMark(ITuyaMqttCameraDeviceManager mITuyaSmartCamera) {
        super(mITuyaSmartCamera);
    }

    @Override
    public String getId() {
        // The id is the WATERMARK action name, so this row id and that notify action share one
        // string.
        return CameraNotifyModel.ACTION.WATERMARK.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_osd_watermark;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportWaterMark();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The switch state is read from isWaterMarkOpen each time the list is rebuilt.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE,
                mITuyaSmartCamera.isWaterMarkOpen()));
        return list;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isOpen, Handler mHandler) {
        // Whatever funcId or type is passed, this call enables or disables the watermark according
        // to isOpen alone.
        mITuyaSmartCamera.enableWaterMark(isOpen);
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isWaterMarkOpen();
    }

    @Override
    public String getDescribe(Context mContext) {
        // Watermark rows show no description.
        return "";
    }
}
