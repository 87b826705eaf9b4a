/*
 * Base for a one-row on/off setting. The row shows the subclass's title and the state from isOpen,
 * and a switch event passes the new state to enable. The same state is also exposed as the current
 * value, boxed as a Boolean.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个开关行: 显示设备的开关 DP, 拨动时下发
 */
public abstract class DpSwitchFunc extends DpFunc {

    public DpSwitchFunc(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    abstract boolean isOpen();

    abstract void enable(boolean open);

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();
        datas.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()),
                NormaItem.LOCATE.MIDDLE, isOpen()));
        return datas;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean open, Handler msgHandler) {
        // Only switch events act, and the row id is not checked, so any switch event routed to
        // this func calls enable.
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) {
            enable(open);
        }
    }

    @Override
    Object getCurrentValue() {
        return isOpen();
    }

    @Override
    String getDescribe(Context context) {
        return "";
    }
}
