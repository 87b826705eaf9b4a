/*
 * RecyclerView adapter for discovered gateways: setData replaces the held list and redraws every
 * row, and each row shows the gateway id read from the GatewayBean's HgwBean; the holder also
 * looks up the activate button view.
 */
package com.tuya.smart.tuyaconfig.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.GatewayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现的网关列表: 每行网关 id 和连接按钮
 */
public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.GatewayViewHolder> {

    private final Context mContext;
    protected List<GatewayBean> list = new ArrayList<>();

    public GatewayAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies into the adapter's own list, so later changes to gateways don't show; gateways must
     * be non-null, as addAll throws on null.
     */
    public void setData(List<GatewayBean> gateways) {
        list.clear();
        list.addAll(gateways);
        notifyDataSetChanged();
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views are inflated against parent for their layout params but not attached;
        // RecyclerView attaches them.
        return new GatewayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_gateway_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        holder.mNameTv.setText(list.get(position).getHgwBean().getGwId());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class GatewayViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mActivateBtn;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_gateway_name);
            mActivateBtn = itemView.findViewById(R.id.tv_gateway_activate);
        }
    }
}
