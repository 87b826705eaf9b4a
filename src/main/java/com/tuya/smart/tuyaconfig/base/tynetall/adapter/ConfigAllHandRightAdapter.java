/*
 * Lists the device types of one category at a time in a RecyclerView, taken from a map of category
 * position to list. setCheckedPosition swaps the shown list's contents and redraws. A row tap
 * hands the bound type to the callback. The shown list is the caller's own list object, cleared
 * and refilled in place, so the caller sees the same contents.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.tynetall.interfaces.IHandClickCallBack;

import java.util.List;

/**
 * 手动添加目录右侧: 所选分类的设备类型 (图标和名称)
 */
public class ConfigAllHandRightAdapter extends RecyclerView.Adapter<ConfigAllHandRightAdapter.ViewHolder> {

    private final Context mContext;
    private final List<DeviceTypeBean> mShown;
    /**
     * Keyed by category position; a position with no entry shows an empty list.
     */
    private final SparseArray<List<DeviceTypeBean>> mByCategory;
    private final IHandClickCallBack mCallBack;

    public ConfigAllHandRightAdapter(Context context, List<DeviceTypeBean> shown,
                                     SparseArray<List<DeviceTypeBean>> byCategory, IHandClickCallBack callBack) {
        mContext = context;
        mShown = shown;
        mByCategory = byCategory;
        mCallBack = callBack;
    }

    /** 显示第 position 个分类的设备类型 */
    public void setCheckedPosition(int position) {
        // Clearing first means a category with no entry shows nothing instead of the previous
        // category's types.
        mShown.clear();
        if (mByCategory.get(position) != null) {
            mShown.addAll(mByCategory.get(position));
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_all_right_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DeviceTypeBean bean = mShown.get(position);
        holder.nameTv.setText(bean.getName());
        // An empty or null icon sets a null Uri, which clears any image left in a recycled row.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            holder.iconIv.setImageURI(Uri.parse(bean.getIcon()));
        } else {
            holder.iconIv.setImageURI((Uri) null);
        }
        // The listener is set on every bind, so a recycled row reports the type it shows now, held
        // in the final bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.rightClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView iconIv;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_device_type);
            nameTv = itemView.findViewById(R.id.tv_device_type);
        }
    }
}
