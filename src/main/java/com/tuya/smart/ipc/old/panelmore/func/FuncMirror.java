/*
 * Shows the camera's picture-flip setting as one switch row in the settings list. isSupport shows
 * the row only when the camera manager reports mirror support. getDisplayableItemClassType reads
 * the switch state from isMirrorEnable, and onOperate writes the toggled state back through
 * enableMirror. The row id is the FRAME_DIRECTION action name, and the same id links the row to
 * the operate callback.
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

public class FuncMirror extends DpFunc {

    public FuncMirror(ITuyaMqttCameraDeviceManager iTuyaGWCameraDevice) {
        super(iTuyaGWCameraDevice);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.FRAME_DIRECTION.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMirror();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The list has one element, and the switch state is re-read from the camera's mirror flag
        // each time the list is rebuilt.
        items.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mITuyaSmartCamera.isMirrorEnable()));
        return items;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Only SWITCH events change the camera; any other operate type falls through and does
        // nothing.
        switch (type) {
            case SWITCH:
                mITuyaSmartCamera.enableMirror(isChecked);
                break;
        }
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isMirrorEnable();
    }
}
