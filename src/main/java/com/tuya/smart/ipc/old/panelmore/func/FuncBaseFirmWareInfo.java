/*
 * Firmware-information row whose button state reflects the upgrade info held by the OTA manager; a
 * tap posts the click code inherited from DevFunc. The state is read each time the list is built,
 * so it follows whatever the manager holds at that moment.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonMessageItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseFirmWareInfo extends DevFunc {

    private IIPCOTAManager mOTAManager;

    public FuncBaseFirmWareInfo(int msgClick, IIPCOTAManager otaManager) {
        super(msgClick);
        this.mOTAManager = otaManager;
    }

    @Override
    public int getNameResId() {
        return R.string.firmware_info;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // May be null when no upgrade info is held; that case yields the OFF state, as does a
        // missing inner bean or a zero status.
        CameraUpgradeInfoBean bean = mOTAManager.getUpGradeInfo();
        if (bean != null){
            UpgradeInfoBean infoBean = bean.getInfoBean();
            // Only a non-null inner bean with a non-zero upgrade status turns the button ON; the
            // three branches differ in nothing else.
            if (infoBean != null && infoBean.getUpgradeStatus() != 0){
                items.add(DelegateUtil.generateButtonMessageItem(getId(), context.getString(getNameResId()),""
                        , NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.ON, true));
            }else {
                items.add(DelegateUtil.generateButtonMessageItem(getId(), context.getString(getNameResId()),""
                        , NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
            }
        }else{
            items.add(DelegateUtil.generateButtonMessageItem(getId(), context.getString(getNameResId()),""
                    , NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
        }
        return items;
    }
}
