/*
 * Presenter for the motion detection list, built on a MotionMonitorModel that shares mHandler.
 * When MSG_GOTO_TIME_PIECE_CONFIG arrives, it opens NewDpAlarmActivity for the device's schedule.
 * The schedule is described by a JSON array holding one alarm parameter, built from DP id "134"
 * and localized switch, open and close labels. Every message also reaches the superclass handler.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.model.MotionMonitorModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;

import java.util.Collections;

/**
 * 移动侦测: 开关, 侦测时间 (定时一行打开摄像头的定时页), 灵敏度, 报警间隔
 */
public class MotionMonitorPresenter extends OldPanelPresenter<MotionMonitorModel> {

    public MotionMonitorPresenter(Context context, IBaseListView listView, String deviceId) {
        super(context, listView, deviceId);
        mModel = new MotionMonitorModel(context, mHandler, deviceId);
        updateList();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MotionMonitorModel.MSG_GOTO_TIME_PIECE_CONFIG) {
            // The loading view is hidden before the schedule screen is started.
            mView.hideLoading();
            // the schedule row shows only while detection is on: the schedule keeps it on by default
            String dps = JSONArray.toJSONString(Collections.singletonList(PanelMoreUtils.alarmParam("134",
                    mContext.getString(R.string.ipc_motion_switch), mContext.getString(R.string.open),
                    mContext.getString(R.string.close), 1)));
            // The device id fills both the gateway and the device extras, and the task name is
            // fixed to "movement".
            mView.gotoActivity(new Intent(mContext, NewDpAlarmActivity.class).putExtra("extra_gwid", mDevId)
                    .putExtra("extra_devid", mDevId).putExtra("extra_dp", dps).putExtra("extra_task_name", "movement"));
        }
        return super.handleMessage(msg);
    }
}
