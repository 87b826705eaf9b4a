/*
 * Shows a device's saved schedules followed by a form for a new one, and adds or removes schedules
 * through TuyaTimerManager under the task name. onCreate reads the intent, draws the list at once
 * with no timers, then loads them. Every successful add or remove goes through mReload, which
 * reloads the timers and redraws. The form's state lives in mTime and in each AlarmDpBean's
 * selected index. showList rebuilds every row from that state, so each change ends with a call to
 * it. Row ids tell the rows apart: the two fixed ids, a timer's id, or dpId|index for a value row.
 */
package com.tuya.smart.panel.alarm.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ToastUtils;

/**
 * A device's DP schedules ("extra_devid", task "extra_task_name"): the saved ones (a tap removes one after asking),
 * then a new one: its time of day and, for each DP of "extra_dp" (JSON AlarmDpBean[]), the value that it sets, one
 * row per value of its range, the chosen one (index "selected") checked; saving adds it through the SDK's timers.
 */
public class NewDpAlarmActivity extends BaseListActivity {

    private static final String ID_TIME = "time";
    private static final String ID_SAVE = "save";

    /**
     * Starts empty so that showList works when the intent has no "extra_dp"; the parsed array
     * replaces it, and the check rows then change its selected indices.
     */
    private List<AlarmDpBean> mDps = new ArrayList<>();
    /**
     * The timers from the last load; empty until the first load returns, and replaced, not merged,
     * by each later load.
     */
    private List<Timer> mTimers = new ArrayList<>();
    private String mTask;
    /**
     * The new schedule's time as zero-padded HH:mm. onClick reads the hour from characters 0-1 and
     * the minutes from index 3 on, so this format must stay fixed.
     */
    private String mTime = "00:00";

    /**
     * Shared by add and remove. On success the list is reloaded from the SDK rather than patched
     * here; on failure only a toast shows and the list stays as it was.
     */
    private final IResultCallback mReload = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            ToastUtils.show(NewDpAlarmActivity.this, error);
        }

        @Override
        public void onSuccess() {
            loadTimers();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the first showList, so the DP rows and the task name are known when the form
        // is drawn.
        mDevId = getIntent().getStringExtra("extra_devid");
        mTask = getIntent().getStringExtra("extra_task_name");
        String dps = getIntent().getStringExtra("extra_dp");
        if (dps != null) {
            mDps = JSON.parseArray(dps, AlarmDpBean.class);
        }
        // Draws the form at once, with no saved timers, so the screen is not empty while
        // loadTimers waits.
        showList();
        loadTimers();
    }

    private void loadTimers() {
        // The request is asynchronous. Its result replaces mTimers and redraws the list; on error
        // the old list stays.
        TuyaTimerManager.getInstance().getTimerWithTask(mTask, mDevId, new ITuyaDataCallback<List<Timer>>() {
            @Override
            public void onSuccess(List<Timer> timers) {
                mTimers = timers;
                showList();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(NewDpAlarmActivity.this, errorMessage);
            }
        });
    }

    private void showList() {
        List<IDisplayableItem> items = new ArrayList<>();
        // Each saved timer becomes a click row keyed by its timer id, showing its time and the
        // values it sets. A tap on it reaches the removal branch of onClick.
        for (Timer timer : mTimers) {
            items.add(DelegateUtil.generateClickItem(timer.getTimerId(), timer.getTime(), describe(timer),
                    NormaItem.LOCATE.MIDDLE, true));
        }
        items.add(DelegateUtil.generateClickItem(ID_TIME, getString(R.string.alarm_time), mTime, NormaItem.LOCATE.MIDDLE, true));
        for (AlarmDpBean dp : mDps) {
            items.add(DelegateUtil.generateTitleItem("", dp.getDpName()));
            // One check row per range value, with id dpId|index, and the row whose index equals
            // selected is checked. For example, DP "1" with values [Off, On] and selected 1 gives
            // row "1|0" unchecked and row "1|1" checked.
            for (int i = 0; i < dp.getRangeValues().size(); i++) {
                items.add(DelegateUtil.generateCheckItem(dp.getDpId() + "|" + i, dp.getRangeValues().get(i),
                        NormaItem.LOCATE.MIDDLE, i == dp.getSelected()));
            }
        }
        items.add(DelegateUtil.generateButtonItem(ID_SAVE, getString(R.string.save)));
        updateSettingList(items);
    }

    /** The texts of the DP values that a schedule sets. */
    private String describe(Timer timer) {
        StringBuilder text = new StringBuilder();
        for (AlarmDpBean dp : mDps) {
            // Maps the value the timer holds for this DP back to its text through the same index
            // in rangeKeys and rangeValues. A DP the timer does not set, or a value not among the
            // keys, gives -1 and is left out.
            int index = dp.getRangeKeys().indexOf(timer.getDps().get(dp.getDpId()));
            if (index >= 0) {
                text.append(dp.getDpName()).append(": ").append(dp.getRangeValues().get(index)).append(" ");
            }
        }
        // trim drops the space after the last pair; a timer that matches no DP gives an empty
        // string.
        return text.toString().trim();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.alarm_schedule);
    }

    @Override
    public void onClick(final String id) {
        if (ID_TIME.equals(id)) {
            // The picker opens at the current mTime and uses 24-hour mode.
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    // Locale.US keeps the digits ASCII so the substring parsing can read them
                    // back. For example, hour 7 and minute 5 become "07:05".
                    mTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                    showList();
                }
            }, Integer.parseInt(mTime.substring(0, 2)), Integer.parseInt(mTime.substring(3)), true).show();
        } else if (ID_SAVE.equals(id)) {
            // Each DP sends the key at its selected index. For example, selected 1 with keys
            // [false, true] sends true.
            Map<String, Object> dps = new HashMap<>();
            for (AlarmDpBean dp : mDps) {
                dps.put(dp.getDpId(), dp.getRangeKeys().get(dp.getSelected()));
            }
            // The list shows the new timer only after mReload's reload succeeds.
            TuyaTimerManager.getInstance().addTimerWithTask(mTask, mDevId, "0000000", dps, mTime, mReload);
        } else {
            // Any other id is a saved timer's id. Only the positive button removes it; other
            // buttons do nothing.
            DialogUtil.showConfirmDialog(this, getString(R.string.alarm_remove_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        TuyaTimerManager.getInstance().removeTimerWithTask(mTask, mDevId, id, mReload);
                    }
                }
            });
        }
    }

    @Override
    public void onSwitched(String id, boolean open) {
    }

    @Override
    public void onChecked(String id, boolean checked) {
        // Splits dpId|index back apart, with the pipe escaped because split takes a regex. Only
        // the DP with that id changes its selected index. The redraw then shows just the new row
        // as checked.
        String[] dpAndIndex = id.split("\\|");
        for (AlarmDpBean dp : mDps) {
            if (dp.getDpId().equals(dpAndIndex[0])) {
                dp.setSelected(Integer.parseInt(dpAndIndex[1]));
            }
        }
        showList();
    }
}
