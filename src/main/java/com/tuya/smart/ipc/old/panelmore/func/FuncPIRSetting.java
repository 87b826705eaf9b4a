/*
 * Shows the PIR setting as one clickable row whose detail text names the camera's current PIR
 * level. getDisplayableItemClassType maps the value from getPIR to a label through parallel arrays
 * of string resources and PIRMode constants.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncPIRSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncPIRSetting(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        // strings[i] is the label for modes[i], so the two arrays must keep the same length and
        // order.
        int[] strings = {
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_low,
                R.string.ipc_settings_status_off,};
        PIRMode[] modes = {
                PIRMode.HIGH,
                PIRMode.MID,
                PIRMode.LOW,
                PIRMode.CLOSE};
        // String.valueOf turns whatever getPIR returns into a string that can be matched against
        // dp values.
        String mode = String.valueOf(mTuyaCamera.getPIR());
        String value = null;
        // Scans from CLOSE back to HIGH and takes the first mode whose dp value ends with the PIR
        // string. If no mode matches, value stays null and null is passed as the row's detail
        // text.
        for (int i = strings.length - 1; i >= 0; i--) {
            if (modes[i].getDpValue().endsWith(mode)) {
                value = context.getString(strings[i]);
                break;
            }
        }
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                value, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportPIR();
    }
}
