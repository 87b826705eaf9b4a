/*
 * Device information screen. On creation it asks PanelMoreBusiness.queryDevInfo for the device. On
 * success, every key of the returned JSON object becomes one row, using the key as id and title
 * and the key's string as value. On failure, the response's error message is shown as a toast. Row
 * clicks, switches and checks do nothing, and onDestroy also calls onDestroy on the business
 * object.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.business.PanelMoreBusiness;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * 设备信息: 云端 tuya.m.device.get 给出的各项, 一项一行
 */
public class CameraInfoActivity extends BaseListActivity {

    /**
     * One business instance per screen, released in onDestroy before the activity itself.
     */
    private final PanelMoreBusiness mBusiness = new PanelMoreBusiness();

    public static Intent getGotoCameraInfoActivityIntent(String devId, Context context) {
        // Reuses PanelMoreListActivity's intent helper even though this class extends
        // BaseListActivity.
        return PanelMoreListActivity.intent(context, CameraInfoActivity.class, devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query starts only after super.onCreate has run.
        mBusiness.queryDevInfo(mDevId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject info, String api) {
                ToastUtils.showToast(CameraInfoActivity.this, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject info, String api) {
                List<IDisplayableItem> items = new ArrayList<>();
                // Rows follow the iteration order of keySet. An empty object gives an empty list.
                for (String key : info.keySet()) {
                    // The key is used both as the row id and as its title.
                    items.add(DelegateUtil.generateClickItem(key, key, info.getString(key), NormaItem.LOCATE.MIDDLE, false));
                }
                updateSettingList(items);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ty_equipment_information);
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onSwitched(String id, boolean open) {
    }

    @Override
    public void onChecked(String id, boolean checked) {
    }

    @Override
    public void onDestroy() {
        // The business object is destroyed before super.onDestroy runs.
        mBusiness.onDestroy();
        super.onDestroy();
    }
}
