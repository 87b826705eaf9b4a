/*
 * RecyclerView adapter for a gateway's sub-devices: setData copies the devices and dp map,
 * onBindViewHolder shows each device's name and an online or offline label, and clicks go to an
 * optional listener with the row's current position.
 */
package com.tuya.smart.tuyaconfig.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网关的子设备: 每行名称和在线状态
 */
public class SmartGatewayDevAdapter extends RecyclerView.Adapter<SmartGatewayDevAdapter.ViewHolder> {

    private final Context mContext;
    private final List<DeviceBean> mDevices = new ArrayList<>();
    private final Map<String, String> mDps = new HashMap<>();
    /**
     * Null until setOnItemClickListener; clicks are dropped meanwhile.
     */
    private onItemClickListener mListener;

    public SmartGatewayDevAdapter(Context context) {
        mContext = context;
    }

    public interface onItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies both inputs; devices must be non-null, while a null dps just empties the map. It
     * doesn't notify, so callers must call notifyDataSetChanged afterwards for the list to update.
     */
    public void setData(List<DeviceBean> devices, Map<String, String> dps) {
        mDevices.clear();
        mDevices.addAll(devices);
        mDps.clear();
        if (dps != null) {
            mDps.putAll(dps);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_gateway_sub_dev_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DeviceBean bean = mDevices.get(position);
        holder.nameTv.setText(bean.getName());
        // Boolean.TRUE.equals treats a null online flag as offline.
        holder.statusTv.setText(Boolean.TRUE.equals(bean.getIsOnline()) ? R.string.ty_online : R.string.ty_offline);
        // A new listener is set on every bind; it reads getAdapterPosition at click time instead
        // of capturing position, so the index stays right after moves, though it is NO_POSITION
        // (-1) for a row being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_sub_dev_name);
            statusTv = itemView.findViewById(R.id.tv_sub_dev_status);
        }
    }
}
