/*
 * Doorbell chime row that shows the chime type the camera reports (mechanical, digital or none) as
 * its description. It appears only when the camera supports a chime, and a tap posts the inherited
 * click code.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBellChime extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera ;
    

    public FuncBellChime(ITuyaMqttCameraDeviceManager tuyaCamera, int msgClick) {
        super(msgClick);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Parallel arrays that pair each label with its chime mode by index.
        int[] strings = {R.string.ipc_chime_type_mechanical, R.string.ipc_chime_type_digital, R.string.ipc_chime_type_without};
        ChimeMode[] modes = {ChimeMode.MECHIANEL, ChimeMode.DIGITAL, ChimeMode.WITHOUT};
        String status = null;
        // Without chime support the loop is skipped and the description is null.
        if (mTuyaCamera.isSupportChime()){
            String value = (String) mTuyaCamera.getChimeValue();
            // Checks WITHOUT, then DIGITAL, then MECHIANEL, and stops at the first data-point
            // value that ends with the reported value. If nothing matches, status also stays null.
            for (int i = strings.length - 1; i >= 0; i--) {
                String temp = modes[i].getDpValue();
                if (temp.endsWith(value)) {
                    status = context.getString(strings[i]);
                    break;
                }
            }
        }

        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),status
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE,true));
        return items;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportChime();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_panel_setting_chime;
    }
}
