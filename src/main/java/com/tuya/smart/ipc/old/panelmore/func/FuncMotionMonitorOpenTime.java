/*
 * Builds the motion-detection schedule section: an optional all-day row, an optional scheduled
 * time-piece row, and a title row on top when either exists. getDisplayableItemClassType caches
 * the all-day flag and the current time piece in fields, and onClick and onCheck later read those
 * cached values, so the list must be built first for operate events to use current state. Rows are
 * told apart by the ALL_TIME or TIME_PIECE sub-action name appended to the fixed id.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFactory;

/**
 * 移动侦测开启时间设置
 *
 */
public class FuncMotionMonitorOpenTime extends DpFunc {

    /**
     * Message what value sent to the handler to open the time-piece editor. The caller supplies
     * it.
     */
    private int mMsgWhat2TimeActivity;

    /**
     * All-day state cached from the last list build. onClick inverts it when the all-day row is
     * tapped.
     */
    private boolean mIsCurrentAllTimeChecked = false;

    /**
     * Last time-piece value read from the camera. onCheck tests whether it is empty to decide
     * whether a schedule has been set yet.
     */
    private String mCurTimePiece = "";

    public FuncMotionMonitorOpenTime(ITuyaMqttCameraDeviceManager iTuyaGWCameraDevice, int msgWhat2TimeActivity) {
        super(iTuyaGWCameraDevice);

        mMsgWhat2TimeActivity = msgWhat2TimeActivity;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorAllTimeOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // 所有时间序号
        if (mITuyaSmartCamera.isSupportMotionMonitorAllTimeOpen()) {
            // The schedule row built below also uses this refreshed value.
            mIsCurrentAllTimeChecked = mITuyaSmartCamera.isMotionMonitorAllTimeOpen();
            items.add(DelegateUtil.generateCheckClickItem(getId() + CameraNotifyModel.SUB_ACTION.ALL_TIME.name(),
                    context.getString(R.string.ipc_motion_mode_allday), "", NormaItem.LOCATE.START,
                    mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.OFF : CheckClickItem.CHECK_STATUS.ON, true, false));
        }

        // This row is added independently of the all-day row, so the list can hold either row,
        // both or neither.
        if (mITuyaSmartCamera.isSupportMotionMonitorTimePiece()) {
            mCurTimePiece = mITuyaSmartCamera.getMotionMonitorTimePieceValue();
            items.add(DelegateUtil.generateCheckClickItem(getId() + CameraNotifyModel.SUB_ACTION.TIME_PIECE.name(),
                    context.getString(R.string.ipc_motion_mode_schedule), generateShowTime(mCurTimePiece), NormaItem.LOCATE.MIDDLE,
                    mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.ON : CheckClickItem.CHECK_STATUS.OFF, true));
        }

        // The title is inserted at index 0 only when at least one row was added, so an unsupported
        // camera gets an empty list.
        if (items.size() != 0) {
            items.add(0, DelegateUtil.generateTitleItem("", getDescribe(context)));
        }

        return items;
    }

    /**
     * Turns every '|' into '-' for display; for example, 'a|b' becomes 'a-b'.
     */
    private String generateShowTime(String curTimePiece) {
        return curTimePiece.replace("|", "-");
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        switch (type) {
            case CLICK:
                onClick(id, handler);
                break;
            case CHECK:
                onCheck(id, isChecked, handler);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the all-day row toggles it using the cached state. Tapping any other row opens the
     * time-piece editor and passes the cached piece along.
     */
    private void onClick(String id, Handler handler) {
        if (id.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mITuyaSmartCamera.setMotionMonitorAllTime(!mIsCurrentAllTimeChecked);
        } else {
            handler.sendMessage(MessageFactory.create(mMsgWhat2TimeActivity, mCurTimePiece));
        }
    }

    /**
     * On the all-day row, the checkbox value is inverted before it is sent. On the schedule row,
     * checking with no saved piece opens the editor instead of writing to the camera.
     */
    private void onCheck(String id, boolean isChecked, Handler handler) {
        if (id.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mITuyaSmartCamera.setMotionMonitorAllTime(!isChecked);
        } else {
            if (TextUtils.isEmpty(mCurTimePiece) && isChecked) {
                handler.sendEmptyMessage(mMsgWhat2TimeActivity);
            } else {
                mITuyaSmartCamera.setMotionMonitorAllTime(isChecked);
            }
        }
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_mode_select);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
