/*
 * Shows motion-detection sensitivity as a title row followed by three check rows for high, middle
 * and low. The arrays names, modes and locates run in parallel by index, and each row id is the
 * fixed id plus the mode's enum name. onOperate strips the fixed id back off and sends the
 * matching MotionMonitorSensitivityMode to the camera.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测灵敏度设置
 *
 */
public class FuncMotionMonitorSensitivity extends DpFunc {

    public FuncMotionMonitorSensitivity(ITuyaMqttCameraDeviceManager iTuyaGWCameraDevice) {
        super(iTuyaGWCameraDevice);
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String[] names = {context.getString(R.string.ipc_motion_sensitivity_high),
                context.getString(R.string.ipc_motion_sensitivity_mid),
                context.getString(R.string.ipc_motion_sensitivity_low)};
        MotionMonitorSensitivityMode[] modes = {MotionMonitorSensitivityMode.HIGH,
                MotionMonitorSensitivityMode.MIDDLE,
                MotionMonitorSensitivityMode.LOW};
        NormaItem.LOCATE[] locates = {NormaItem.LOCATE.START,
                NormaItem.LOCATE.MIDDLE,
                NormaItem.LOCATE.END};

        // A row is checked when its mode's dp value ends with this current sensitivity value.
        String current = (String) getCurrentValue();
        // For example, idx 0 gives the id 'FuncMotionMonitorSensitivityHIGH' with the high label
        // and LOCATE.START. The three arrays must keep the same length and order.
        for (int idx = 0; idx < names.length; idx++) {
            items.add(DelegateUtil.generateCheckItem(getId() + modes[idx].name(), names[idx], locates[idx], modes[idx].getDpValue().endsWith(current)));
        }

        return items;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // The substring starting at getId().length() is the enum name, such as 'HIGH'. If that
        // suffix is not a constant name, valueOf throws IllegalArgumentException.
        String mode = id.substring(getId().length(), id.length());
        mITuyaSmartCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(mode));
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_select);
    }
}
