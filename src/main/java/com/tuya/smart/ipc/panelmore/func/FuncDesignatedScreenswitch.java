/*
 * Builds the rows for the motion-detection designated-area feature: a switch and, when it is on, a
 * clickable row that opens the area settings. Both rows use the same id, so onOperate tells them
 * apart only by operate type. Toggling the switch writes to the camera, and the caller must
 * rebuild the list for the settings row to appear or disappear.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测指定区域的开关
 */
public class FuncDesignatedScreenswitch extends DpFunc {


    public FuncDesignatedScreenswitch(ITuyaMqttCameraDeviceManager mITuyaSmartCamera) {
        super(mITuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncDesignatedScreenswitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionDesignateScreenSwitch();
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();

        // The switch label comes from getDescribe, not from getNameResId.
        IDisplayableItem desingateSwitchItem = DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.MIDDLE, mITuyaSmartCamera.getMotionDesignateScreenSwitch());
        // Index 0 on an empty list makes the switch the first row.
        dataList.add(0, desingateSwitchItem);

        // The settings row needs setting support and the switch to be on. When the switch is off,
        // only the switch row is returned.
        if (mITuyaSmartCamera.isSupportMotionDesignateScreenSwitch() && mITuyaSmartCamera.isSupportMotionDesignateScreenSetting() && mITuyaSmartCamera.getMotionDesignateScreenSwitch()) {
            // The final true makes this row clickable.
            CheckClickItem switchSetDesingatePosItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(R.string.ipc_monitor_designated_screen_settings), context.getString(R.string.ipc_monitor_designated_screen_update_txt), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
            dataList.add(1, switchSetDesingatePosItem);
        }
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        // A CLICK can only come from the settings row and sends a fixed message code to the
        // handler. Any other operate type comes from the switch, and its value is written to the
        // camera.
        if (ICameraFunc.OPERATE_TYPE.CLICK == operateType) {
            handler.sendEmptyMessage(1683);
        } else {
            mITuyaSmartCamera.enableMotionDesignatedSwitch(value);
        }
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_monitor_designated_screen_switch);
    }


}
