/*
 * Shows the alarm timer entry for devices that support keeping motion monitoring on all the time,
 * as a section title followed by a clickable row. An operation on the row does no device work
 * here; it only posts the message id given to the constructor to the caller's handler.
 * FuncMotionMonitorOpenTime checks the negation of this support flag, so at most one of the two
 * entries is offered.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncLocalOpenTime extends DpFunc {
    /**
     * The message what value posted on every operate callback, fixed at construction.
     */
    private int mMsgWhat;

    public FuncLocalOpenTime(int msgWhat, ITuyaMqttCameraDeviceManager deviceCamera) {
        super(deviceCamera);
        mMsgWhat = msgWhat;
    }


    @Override
    public String getId() {
        return "FuncLocalOpenTime";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_timer_settings;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorAllTimeOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> data = new ArrayList<>();
        // Inserting at index 0 places the title above the row. The list is still empty at this
        // point, so this is the same as appending.
        data.add(0, DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_alarm_timer_settings_txt)));
        data.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return data;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean add, Handler msgHandler) {
        // The id, type and flag are all ignored, and msgHandler must be non-null because it is
        // used unconditionally.
        msgHandler.sendEmptyMessage(mMsgWhat);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }
}
