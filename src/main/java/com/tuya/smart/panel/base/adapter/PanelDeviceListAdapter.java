/*
 * Lists the devices of the SDK's current home for one room and reports taps by device id. The
 * constructor walks the home's device list once and keeps the matching devices; the list is fixed
 * afterwards. Taps go to the listener given to setOnItemClickListener, and onDestroy clears it.
 */
package com.tuya.smart.panel.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个房间的设备列表 (roomId -1: 家中所有设备); 点击一行把它的 devId 交给 OnItemClickListener
 */
public class PanelDeviceListAdapter extends RecyclerView.Adapter<PanelDeviceListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<DeviceBean> mDevices = new ArrayList<>();
    private OnItemClickListener mListener;

    public PanelDeviceListAdapter(Context context, List<String> styleNames, long roomId) {
        mContext = context;
        long homeId = TuyaHomeSdk.getDataInstance().getHomeId();
        for (DeviceBean bean : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(bean.getDevId());
            // A device the SDK places in no room is kept only when roomId is -1. For example, with
            // roomId 5 a device in room 5 is kept, while one in room 3 or one with no room is not.
            if (roomId == -1 || (room != null && room.getRoomId() == roomId)) {
                mDevices.add(bean);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String devId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_device_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DeviceBean bean = mDevices.get(position);
        holder.nameTv.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set, or after onDestroy, are ignored.
                if (mListener != null) {
                    mListener.onItemClick(bean.getDevId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    public void onDestroy() {
        // Drops the listener, so rows stop reporting taps and the adapter no longer holds a
        // reference to it.
        mListener = null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets the text.
            nameTv = itemView.findViewById(R.id.tv_device_name);
        }
    }
}
