/*
 * Shows the alarm timer entry for devices that have motion monitoring or cry-sound detection but
 * lack all-time-open support, as a title plus a clickable row. onOperate routes by operate type to
 * onClick or onCheck. Ids containing the ALL_TIME sub-action name set the device's all-time flag.
 * Other ids either set that flag or post mMsgWhat2TimeActivity to the handler. Both paths depend
 * on mIsCurrentAllTimeChecked and mCurTimePiece, which start as false and empty.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

public class FuncMotionMonitorOpenTime extends DpFunc {
    /**
     * onClick sends the inverse of this value, so while it holds its starting value of false, a
     * click on an all-time id requests all-time on.
     */
    private boolean mIsCurrentAllTimeChecked = false;

    /**
     * Sent with the click message. onCheck treats an empty value as no time piece chosen when
     * deciding whether to post a message.
     */
    private String mCurTimePiece = "";

    private int mMsgWhat2TimeActivity;

    public FuncMotionMonitorOpenTime(ITuyaMqttCameraDeviceManager iTuyaCameraDevice, int msgWhat2time) {
        super(iTuyaCameraDevice);
        mMsgWhat2TimeActivity = msgWhat2time;
    }

    @Override
    public boolean isSupport() {
        return !mITuyaSmartCamera.isSupportMotionMonitorAllTimeOpen()
                && (mITuyaSmartCamera.isSupportMotionMonitor()
                || mITuyaSmartCamera.isSupportCRYSoundSwitch());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> data = new ArrayList<>();
        data.add(0, DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_alarm_timer_settings_txt)));
        // The title comes from getDescribe, because getNameResId returns 0 for this function.
        data.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));

        return data;
    }

    private void onClick(String id, Handler handler) {
        // The match uses contains, so any id that includes the ALL_TIME name anywhere takes this
        // branch.
        if (id.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mITuyaSmartCamera.setMotionMonitorAllTime(!mIsCurrentAllTimeChecked);
        } else {
            handler.sendMessage(MessageFactory.create(mMsgWhat2TimeActivity, mCurTimePiece));
        }
    }

    private void onCheck(String id, boolean isChecked, Handler handler) {
        if (id.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            // For all-time ids the checked flag is inverted, so isChecked == true sets all-time
            // off.
            mITuyaSmartCamera.setMotionMonitorAllTime(!isChecked);
        } else {
            // Example: with mCurTimePiece "" and isChecked true, no device call is made and an
            // empty message carrying mMsgWhat2TimeActivity is posted. If isChecked is false, or a
            // time piece is set, isChecked is written straight to the all-time setting.
            if (TextUtils.isEmpty(mCurTimePiece) && isChecked) {
                handler.sendEmptyMessage(mMsgWhat2TimeActivity);
            } else {
                mITuyaSmartCamera.setMotionMonitorAllTime(isChecked);
            }

        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {

        // Only CLICK and CHECK are handled; any other operate type does nothing.
        switch (type) {
            case CLICK:
                onClick(id, handler);
                break;
            case CHECK:
                onCheck(id, isChecked, handler);
                break;
        }
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_alarm_timer_settings);
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public int getNameResId() {
        // 0 here means no resource is used, and the row title comes from getDescribe.
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return "";
    }
}
