/*
 * Night-vision row whose description maps the camera's night-mode data point to a localized word.
 * Only a click posts the stored message code; other operation types do nothing. The row id is the
 * name of the IR night-vision notification action rather than a resource id.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseNightMode extends DpFunc {
    private int mMsgWhat;

    public FuncBaseNightMode(ITuyaMqttCameraDeviceManager tuyaCamera, int msgWhat) {
        super(tuyaCamera);
        mMsgWhat = msgWhat;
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
        List<IDisplayableItem> temp = new ArrayList<>();
        temp.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getDescribe(context)
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return temp;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOn, Handler operateCallBackHandler) {
        // Other operation types are ignored.
        if (operateType == OPERATE_TYPE.CLICK) {
            operateCallBackHandler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getNightModeValue();
    }

    @Override
    String getDescribe(Context context) {
        String string;
        // String.valueOf turns a null value into "null", which matches no mode and falls through
        // to the "None" text.
        string = String.valueOf(getCurrentValue());
        // Compares exactly against each mode's data-point value, in the order AUTO, OPEN, CLOSE.
        // Anything else, such as an unknown code, shows the literal, unlocalized "None".
        if (NightStatusMode.AUTO.getDpValue().equals(string)) {
            string = context.getString(R.string.ipc_basic_night_vision_auto);
        } else if(NightStatusMode.OPEN.getDpValue().equals(string)) {
            string = context.getString(R.string.open);
        } else if(NightStatusMode.CLOSE.getDpValue().equals(string)) {
            string = context.getString(R.string.close);
        } else {
            string = "None";
        }
        return string;
    }
}
