/*
 * Motion-detection row whose description sums up the camera's current state. It shows Off when
 * monitoring is closed, On when monitoring is open but sensitivity is not supported, and the
 * sensitivity level name otherwise. The row appears only when the camera reports motion
 * monitoring, and a tap posts the inherited click code.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseMotionMonitor  extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera ;

    public FuncBaseMotionMonitor(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_settings;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // strings and modes are parallel arrays: index i pairs a label with a sensitivity mode, so
        // both must keep the same length and order.
        int [] strings = {R.string.ipc_settings_status_high,R.string.ipc_settings_status_mid
                ,R.string.ipc_settings_status_low};
        MotionMonitorSensitivityMode[] modes = {MotionMonitorSensitivityMode.HIGH,MotionMonitorSensitivityMode.MIDDLE
                ,MotionMonitorSensitivityMode.LOW};
        String status = null;
        if (mTuyaCamera.isMotionMonitorOpen()){
            if (mTuyaCamera.isSupportMotionMonitorSensitivity()){
                String value = (String) mTuyaCamera.getMotionMonitorSensitivityValue();
                // Scans LOW, then MIDDLE, then HIGH, and takes the first mode whose data-point
                // value ends with the reported value. If none matches, status stays null and the
                // row is built with a null description.
                for (int i = strings.length - 1; i >= 0; i--) {
                    String temp = modes[i].getDpValue();
                    if (temp.endsWith(value)) {
                        status = context.getString(strings[i]);
                        break;
                    }
                }
            }else {
                status = context.getString(R.string.ipc_settings_status_on);
            }
        }else{
            status = context.getString(R.string.ipc_settings_status_off);
        }
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),status
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportMotionMonitor();
    }
}
