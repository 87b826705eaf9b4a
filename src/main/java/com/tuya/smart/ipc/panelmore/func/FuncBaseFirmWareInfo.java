/*
 * Firmware information row. It asks the OTA manager for upgrade info and builds one button-message
 * row. The status is ON when a nonzero upgrade status is reported and OFF otherwise, including
 * when the outer or the inner info bean is null. isSupport and operations are not overridden, so
 * they come from DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseFirmWareInfo extends DevFunc {
    /**
     * This is an OTA manager, not the camera device manager used by the other entries.
     */
    private IIPCOTAManager mTuyaCamera;

    public FuncBaseFirmWareInfo(int msgWhat, IIPCOTAManager camera) {
        super(msgWhat);
        this.mTuyaCamera=camera;
    }


    @Override
    public int getNameResId() {
        return R.string.firmware_info;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        CameraUpgradeInfoBean cameraUpgradeInfoBean=mTuyaCamera.getUpGradeInfo();
        if (null!=cameraUpgradeInfoBean){
            UpgradeInfoBean upgradeInfoBean=cameraUpgradeInfoBean.getInfoBean();
            // Both null checks guard the nested getInfoBean call. For example, status 2 gives an
            // ON row, while status 0 or a missing inner bean gives OFF.
            if (null!=upgradeInfoBean&&upgradeInfoBean.getUpgradeStatus()!=0){
                uiClassIDList.add(DelegateUtil.generateButtonMessageItem(
                        getId(),
                        context.getString(getNameResId()),
                        "",
                        NormaItem.LOCATE.MIDDLE,
                        ButtonMessageItem.CHECK_STATUS.ON,
                        true
                ));
            }else{
                uiClassIDList.add(DelegateUtil.generateButtonMessageItem(
                        getId(),
                        context.getString(getNameResId()),
                        "",
                        NormaItem.LOCATE.MIDDLE,
                        ButtonMessageItem.CHECK_STATUS.OFF,
                        true
                ));
            }
        }else{
            // With no upgrade info at all, the row is the same OFF row as for status 0.
            uiClassIDList.add(DelegateUtil.generateButtonMessageItem(
                    getId(),
                    context.getString(getNameResId()),
                    "",
                    NormaItem.LOCATE.MIDDLE,
                    ButtonMessageItem.CHECK_STATUS.OFF,
                    true
            ));
        }
        return uiClassIDList;
    }
}
