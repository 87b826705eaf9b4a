/*
 * Anti-flicker row on the settings list, shown when the camera supports anti-flicker. Its
 * description is the camera's current anti-flicker value translated to off, 50 Hz or 60 Hz text. A
 * click posts the message code passed to the constructor. Its id is the ANTI_FLICKER action name.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAntiFlickerSetting extends DpFunc {
    private int mMsgWhat;
    public FuncAntiFlickerSetting(ITuyaMqttCameraDeviceManager mITuyaSmartCamera,int mMsgWhat){
        super(mITuyaSmartCamera);
        this.mMsgWhat=mMsgWhat;
    }


    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportAntiFlicker();
    }



    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        // The description is computed each time the list is built, so the row shows the camera
        // value as of the last rebuild.
        uiClassIDList.add(DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                getDescribe(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return uiClassIDList;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean checked,Handler handler) {
        // Only clicks post the message; other operation types are ignored.
        if (operateType == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }



    @Override
    public int getNameResId() {
        return R.string.ipc_settings_anti_flicker;
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns a null value into "null". That matches no mode and falls through to
        // "None" instead of throwing.
        String name=String.valueOf(getCurrentValue());
        if (AntiFlickerMode.CLOSE.getDpValue().equals(name))
            name=context.getString(R.string.ipc_settings_status_off);
        else if (AntiFlickerMode.HZ50.getDpValue().equals(name))
            name=context.getString(R.string.ipc_settings_anti_flicker_50hz);
        else if (AntiFlickerMode.HZ60.getDpValue().equals(name))
            name=context.getString(R.string.ipc_settings_anti_flicker_60hz);
        else
            name="None";

        return name;
    }


    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getAntiFlicker();
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ANTI_FLICKER.name();
    }
}
