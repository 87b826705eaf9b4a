/*
 * Sets the alarm time piece, using an all-day switch and a start-end picker. Picker changes are
 * kept in mBegin and mEnd and sent on save. The presenter fills the picker and the switch through
 * setMotionTimePiece and showAllPanelView, and each switch change goes straight to the presenter.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.cmera.uiview.view.SETimerPicker;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraLocalAlarmOpenTimePresenter;
import com.tuya.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;
import com.tuya.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.tuya.smart.utils.DialogUtil;

/**
 * 报警时段: 全天开启, 或一个 "HH:mm" 到 "HH:mm" 的时段 (保存后设备确认即返回)
 */
public class CameraLocalAlarmOpenTimeActivity extends BaseCameraActivity implements ILocalAlarmOpenTimeView {

    private CameraLocalAlarmOpenTimePresenter mPresenter;
    private Switch mAllDay;
    private SETimerPicker mTimePicker;
    /**
     * Null until the presenter or the picker gives a value, so a save before either sends nulls.
     */
    private String mBegin;
    private String mEnd;

    public static Intent gotoCameraLocalAlarmOpenTimeActivity(String devId, Context context) {
        return PanelMoreListActivity.intent(context, CameraLocalAlarmOpenTimeActivity.class, devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_alarm_open_time);
        setTitle(R.string.ipc_alarm_timer_settings);
        mAllDay = findViewById(R.id.sw_alarm_all_day);
        mTimePicker = findViewById(R.id.tp_alarm_time_piece);
        mTimePicker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onChange(String start, String end) {
                mBegin = start;
                mEnd = end;
            }
        });
        // The save listener is set before mPresenter exists; taps can only arrive after onCreate
        // returns, by which time it is set.
        findViewById(R.id.btn_alarm_time_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setMotionMonitorTimePiece(mBegin, mEnd);
            }
        });
        mPresenter = new CameraLocalAlarmOpenTimePresenter(this, this, mDevId);
        // The switch listener is attached after the presenter is built, so a showAllPanelView made
        // during its construction checks the switch without sending the value back; later calls do
        // fire it when the state changes.
        mAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setMotionAlarmModelAll(isChecked);
            }
        });
    }

    @Override
    public void setMotionTimePiece(String[] timePiece) {
        // timePiece must have at least two entries, with the start first.
        mBegin = timePiece[0];
        mEnd = timePiece[1];
        mTimePicker.setStartEndTime(mBegin, mEnd);
    }

    @Override
    public void showAllPanelView(boolean allTimeOpen) {
        // The switch stays as the layout sets it until the presenter reports the mode.
        mAllDay.setVisibility(View.VISIBLE);
        mAllDay.setChecked(allTimeOpen);
    }

    @Override
    public void showErrorDialog() {
        DialogUtil.createDialog(this, "", getString(R.string.ipc_alarm_time_error), getString(R.string.ty_confirm), "", "", null).show();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
