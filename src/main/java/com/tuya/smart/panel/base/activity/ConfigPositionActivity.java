package com.tuya.smart.panel.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's room ("intent_action_deviceid", its room "intent_action_roomid", -1 for none): the rooms of the home,
 * the device's checked; choosing one moves the device there and returns the room id.
 */
public class ConfigPositionActivity extends BaseListActivity {

    private String mDeviceId;
    private long mRoomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("intent_action_deviceid");
        mRoomId = getIntent().getLongExtra("intent_action_roomid", -1);
        List<IDisplayableItem> items = new ArrayList<>();
        for (int i = 0; i < rooms().size(); i++) {
            JSONObject room = rooms().getJSONObject(i);
            items.add(DelegateUtil.generateCheckItem(room.getString("roomId"), room.getString("name"),
                    NormaItem.LOCATE.MIDDLE, room.getLongValue("roomId") == mRoomId));
        }
        updateSettingList(items);
    }

    private static JSONArray rooms() {
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        JSONArray rooms = home == null ? null : home.getJSONArray("rooms");
        return rooms == null ? new JSONArray() : rooms;
    }

    @Override
    public void onChecked(String id, boolean checked) {
        for (int i = 0; i < rooms().size(); i++) {
            JSONObject room = rooms().getJSONObject(i);
            JSONArray devIds = room.getJSONArray("devIds");
            if (devIds == null) {
                devIds = new JSONArray();
                room.put("devIds", devIds);
            }
            devIds.remove(mDeviceId);
            if (id.equals(room.getString("roomId"))) {
                devIds.add(mDeviceId);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_action_roomid", Long.parseLong(id)));
        finish();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.device_position);
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onSwitched(String id, boolean open) {
    }
}
