package com.tuya.smart.panel.alarm.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's DP schedule ("extra_devid", task "extra_task_name"): for each DP of "extra_dp" (JSON AlarmDpBean[]) the
 * value that the schedule sets, one row per value of its range, the chosen one (index "selected") checked.
 */
public class NewDpAlarmActivity extends BaseListActivity {

    private List<AlarmDpBean> mDps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dps = getIntent().getStringExtra("extra_dp");
        if (dps != null) {
            mDps = JSON.parseArray(dps, AlarmDpBean.class);
        }
        showList();
    }

    private void showList() {
        List<IDisplayableItem> items = new ArrayList<>();
        for (AlarmDpBean dp : mDps) {
            items.add(DelegateUtil.generateTitleItem("", dp.getDpName()));
            for (int i = 0; i < dp.getRangeValues().size(); i++) {
                items.add(DelegateUtil.generateCheckItem(dp.getDpId() + "|" + i, dp.getRangeValues().get(i),
                        NormaItem.LOCATE.MIDDLE, i == dp.getSelected()));
            }
        }
        updateSettingList(items);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.alarm_schedule);
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onSwitched(String id, boolean open) {
    }

    @Override
    public void onChecked(String id, boolean checked) {
        String[] dpAndIndex = id.split("\\|");
        for (AlarmDpBean dp : mDps) {
            if (dp.getDpId().equals(dpAndIndex[0])) {
                dp.setSelected(Integer.parseInt(dpAndIndex[1]));
            }
        }
        showList();
    }
}
