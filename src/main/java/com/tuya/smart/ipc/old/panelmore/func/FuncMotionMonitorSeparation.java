/*
 * Lists the motion-detection interval choices the camera reports, one check row per value, under a
 * title row. Each row id is the fixed id plus the value as a string. onOperate strips the fixed id
 * off and sends that string back through setMotionMonitorSeparation.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测间隔设置
 *
 */
public class FuncMotionMonitorSeparation extends DpFunc {

    public FuncMotionMonitorSeparation(ITuyaMqttCameraDeviceManager iTuyaGWCameraDevice) {
        super(iTuyaGWCameraDevice);
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String hour = context.getString(R.string.ipc_motion_time_unit);
        String mins = context.getString(R.string.ipc_motion_time_unit_mins);
        // Rows follow the order of the camera's range list; if the list is empty, only the title
        // remains.
        for (Object o : mITuyaSmartCamera.getMotionMonitorSeparationRangeList()) {
            String value = String.valueOf(o);
            // Only the value '1' gets the hour unit text, and every other value gets the minutes
            // unit; for example, 5 shows '5' followed by the minutes text. A row is checked only
            // when the value string equals getCurrentValue, so a current value that is not a
            // String checks no row.
            items.add(DelegateUtil.generateCheckItem(getId() + value, value + ("1".equals(value) ? hour : mins),
                    NormaItem.LOCATE.MIDDLE, value.equals(getCurrentValue())));
        }

        return items;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSeparation";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getMotionMonitorSeparationValue();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // For the id 'FuncMotionMonitorSeparation5', this sends '5'.
        String min = id.substring(getId().length(), id.length());
        mITuyaSmartCamera.setMotionMonitorSeparation(min);
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_time_interval);
    }
}
