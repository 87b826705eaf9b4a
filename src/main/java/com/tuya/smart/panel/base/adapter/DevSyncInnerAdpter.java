/*
 * Displays a list of device entries in a RecyclerView, optionally preceded by a single tip header
 * row when isAllOtherFamily is set. getItemCount, getItemViewType and onBindViewHolder all read
 * the same flag. When it is set, the header adds one to the count, takes position 0, and shifts
 * every device row's list index down by one. updateData replaces the list and the flag together
 * and triggers a full refresh.
 */
package com.tuya.smart.panel.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;

import java.util.ArrayList;
import java.util.List;

public class DevSyncInnerAdpter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    private Context mContext;
    private static final int HEAD_VIEW = 0;
    private static final int BODY_VIEW = 1;
    /**
     * Read by the count, view-type and bind logic alike; it must only change together with a data
     * refresh, or positions and list indexes fall out of step.
     */
    private boolean isAllOtherFamily = false;

    private List<DeviceSyncControlBean.DeviceInfo> deviceInfoList = new ArrayList<>();

    /**
     * The entries are added to the adapter's own list, so later additions or removals in the
     * caller's list are not reflected until updateData is called.
     */
    public DevSyncInnerAdpter(Context mContext, List<DeviceSyncControlBean.DeviceInfo> list, boolean isAllOtherFamily) {
        this.mContext = mContext;
        this.deviceInfoList.addAll(list);
        this.isAllOtherFamily = isAllOtherFamily;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == HEAD_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panel_dev_sync_control_item_header,
                    viewGroup, false);
            return new DeviceItemHeader(view);
        } else if (type == BODY_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panel_dev_sync_control_dev_item,
                    viewGroup, false);
            return new DeviceItemHolder(view);
        }
        // getItemViewType only returns HEAD_VIEW or BODY_VIEW, so this branch is not reached in
        // normal use.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder deviceItemHolder, int index) {

        if (deviceItemHolder instanceof DeviceItemHeader) {
            if (isAllOtherFamily) {
                ((DeviceItemHeader) deviceItemHolder).itemView.setVisibility(View.VISIBLE);
            } else {
                ((DeviceItemHeader) deviceItemHolder).itemView.setVisibility(View.GONE);
            }
        } else if (deviceItemHolder instanceof DeviceItemHolder) {
            // Adapter position 0 is the header here. With three devices the count is 4, position 1
            // maps to deviceInfoList index 0, and position 3 maps to index 2.
            if (isAllOtherFamily) {//有header
                index = index - 1;
            }
            // The display name prefers getName and falls back to getDevName when that name is null
            // or empty.
            if (!TextUtils.isEmpty(deviceInfoList.get(index).getName())) {
                ((DeviceItemHolder) deviceItemHolder).devNameTv.setText(deviceInfoList.get(index).getName());
            } else {
                ((DeviceItemHolder) deviceItemHolder).devNameTv.setText(deviceInfoList.get(index).getDevName());
            }

            // With no icon URL, no new controller is set on the image view.
            if (deviceInfoList.get(index).getIconUrl() != null) {
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(deviceInfoList.get(index).getIconUrl())
                        .setAutoPlayAnimations(true)
                        .build();
                ((DeviceItemHolder) deviceItemHolder).iconIv.setController(draweeController);
            }
        }

    }

    public void updateData(List<DeviceSyncControlBean.DeviceInfo> list, boolean isAllOtherFamily) {
        // A null or empty list is ignored entirely, including the new flag value, so the adapter
        // keeps its previous rows and header state.
        if (list != null && !list.isEmpty()) {
            this.isAllOtherFamily = isAllOtherFamily;
            deviceInfoList.clear();
            deviceInfoList.addAll(list);
            notifyDataSetChanged();
        }
    }


    static class DeviceItemHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconIv;
        TextView devNameTv;

        public DeviceItemHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_dev_icon);
            devNameTv = itemView.findViewById(R.id.tv_dev_name);
        }
    }

    static class DeviceItemHeader extends RecyclerView.ViewHolder {
        private TextView mTipsTv;

        public DeviceItemHeader(@NonNull View itemView) {
            super(itemView);
            mTipsTv = itemView.findViewById(R.id.tv_cancel_tips);
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header at position 0.
        if (isAllOtherFamily) {
            return deviceInfoList.size() + 1;
        }
        return deviceInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!isAllOtherFamily) { //不是AllFamily 直接返回可选设备列表
            return BODY_VIEW;
        } else {
            if (position == 0) {
                return HEAD_VIEW;
            }
            return BODY_VIEW;
        }
    }
}
