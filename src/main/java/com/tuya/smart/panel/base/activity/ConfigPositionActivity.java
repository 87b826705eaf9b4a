/*
 * Lets the user move one device into a room of the current home. onCreate reads the device id and
 * current room id from the intent, loads the home's rooms once from the SDK cache, and shows them
 * through the inner RoomAdapter. A tap calls chooseRoom, which asks the SDK to add the device to
 * that room. On error the SDK's message is toasted and the screen stays open; on success the
 * result is set and the activity finishes.
 */
package com.tuya.smart.panel.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.List;

import unnamed.AppSessionHolder;
import unnamed.ToastUtils;

/**
 * 设备位置: 家中的房间列表, 设备所在的房间打勾 (Intent 参数 intent_action_deviceid, intent_action_roomid);
 * 点一个房间把设备放进去, 成功后带着新房间 (intent_action_roomid) 返回 RESULT_OK
 */
public class ConfigPositionActivity extends BaseActivity {

    public static final String INTENT_DEVICE_ID = "intent_action_deviceid";
    public static final String INTENT_ROOM_ID = "intent_action_roomid";

    private String mDevId;
    /**
     * Room the device is in now, or -1 when the intent lacks it. Only a room whose id equals this
     * value gets the tick.
     */
    private long mRoomId;
    /**
     * Loaded once in onCreate and never refreshed; the adapter's count and rows read it directly.
     */
    private List<RoomBean> mRooms;

    @Override
    public String getPageName() {
        return "ConfigPositionActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_config_position);
        initToolbar();
        setTitle(R.string.panel_device_position);
        setDisplayHomeAsUpEnabled();
        mDevId = getIntent().getStringExtra(INTENT_DEVICE_ID);
        mRoomId = getIntent().getLongExtra(INTENT_ROOM_ID, -1);
        mRooms = TuyaHomeSdk.getDataInstance().getHomeRoomList(AppSessionHolder.getInstance().getCurrentHomeId());
        RecyclerView roomList = findViewById(R.id.rv_rooms);
        roomList.setLayoutManager(new LinearLayoutManager(this));
        roomList.setAdapter(new RoomAdapter());
    }

    private void chooseRoom(final RoomBean room) {
        // Nothing is changed locally before the callback; the tick and mRoomId keep their old
        // values whether the call fails or succeeds.
        TuyaHomeSdk.newRoomInstance(room.getRoomId()).addDevice(mDevId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(ConfigPositionActivity.this, error);
            }

            @Override
            public void onSuccess() {
                // Returns the chosen room's id under the same key the screen was opened with.
                setResult(RESULT_OK, new Intent().putExtra(INTENT_ROOM_ID, room.getRoomId()));
                finish();
            }
        });
    }

    private class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_room_item, parent, false);
            // An empty anonymous holder is enough, since the row's views are looked up by id at
            // bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RoomBean room = mRooms.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_room_name)).setText(room.getName());
            // INVISIBLE rather than GONE keeps the tick's space reserved in unticked rows.
            holder.itemView.findViewById(R.id.iv_room_checked)
                    .setVisibility(room.getRoomId() == mRoomId ? View.VISIBLE : View.INVISIBLE);
            // The listener is set on every bind, so a recycled row always picks the room it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseRoom(room);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRooms.size();
        }
    }
}
