/*
 * Alarm interval settings entry, shown when the camera reports motion monitoring separation. It
 * renders one clickable row with no description and no check state. Any operation on it posts the
 * message code given at construction to the caller's handler, and that handler does the real work.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAlarmInterVal extends DpFunc {
    private int mMsgWhat;
    public FuncAlarmInterVal(int mMsgWhat, ITuyaMqttCameraDeviceManager mITuyaSmartCamera) {
        super(mITuyaSmartCamera);
        this.mMsgWhat=mMsgWhat;
    }

    @Override
    public String getId() {
        // Fixed id. onOperate ignores the id it receives, so every event reaches the same message.
        return "FuncAlarmInterVal";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    Object getCurrentValue() {
        // No value or description is tracked, so the row shows only its name.
        return null;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_alarm_interval;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        uiClassIDList.add(DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return uiClassIDList;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean checked, Handler handler) {
        // Unlike the anti-flicker and night mode entries, this does not check operateType, so
        // every operation type posts the message.
        handler.sendEmptyMessage(mMsgWhat);
    }



}
