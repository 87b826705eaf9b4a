/*
 * Night vision entry, shown when the camera supports a night mode. It renders one clickable row
 * whose description is the current night mode value mapped to auto, open or close text. A click
 * posts the constructor's message code to the handler. Its id is the IR_NIGHT_VISION_MODE action
 * name.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseNightMode extends DpFunc {

    private int mMsgWhat;
    public FuncBaseNightMode(ITuyaMqttCameraDeviceManager mITuyaSmartCamera,int msgWhat){
        super(mITuyaSmartCamera);
        this.mMsgWhat=msgWhat;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportNightMode();
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        // The description comes from getDescribe at build time, so a changed mode appears only
        // after the list is rebuilt.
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
        // Operations other than a click are dropped.
        if (operateType == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getNightModeValue();
    }

    @Override
    String getDescribe(Context context) {
        // A null value becomes the string "null" and, like any unknown value, ends up as "None".
        String name=String.valueOf(getCurrentValue());
        // Compared as strings against each mode's data point value, in the order auto, open,
        // close.
        if (NightStatusMode.AUTO.getDpValue().equals(name))
            name=context.getString(R.string.ipc_basic_night_vision_auto);
        else if (NightStatusMode.OPEN.getDpValue().equals(name))
            name=context.getString(R.string.open);
        else if (NightStatusMode.CLOSE.getDpValue().equals(name))
            name=context.getString(R.string.close);
        else
            name="None";

        return name;
    }

}
