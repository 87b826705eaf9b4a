/*
 * Single-choice rows for the motion alarm interval. The options come from the device rather than
 * from fixed arrays, and each option's DP value serves as its row key and fills the minutes label.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

/**
 * 报警间隔: 设备给出的每个可选间隔 (分钟) 一行
 */
public class FuncChangeMotionAlarmInterval extends DpChooseFunc {

    public FuncChangeMotionAlarmInterval(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        super(iTuyaCameraDevice);
    }

    @Override
    public String getId() {
        return "FuncChangeMotionAlarmInterval";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getMotionMonitorSeparationValue();
    }

    @Override
    List<String> getDpValues() {
        // The device is asked again on every call, so getKey and getName read the list as it
        // stands at that moment.
        return mITuyaSmartCamera.getMotionMonitorSeparationRangeList();
    }

    @Override
    String getKey(int index) {
        // Example: for an option "5" the row id is "FuncChangeMotionAlarmInterval5", and choose
        // later receives "5".
        return getDpValues().get(index);
    }

    @Override
    String getName(Context context, int index) {
        return context.getString(R.string.ipc_motion_time_unit_mins, getDpValues().get(index));
    }

    @Override
    void choose(String key, Handler handler) {
        // The key is already the DP value, so it is sent unchanged.
        mITuyaSmartCamera.setMotionMonitorSeparation(key);
    }
}
