/*
 * Shows the category names as a list in which only the checked row is drawn selected. A tap on a
 * row goes to the callback's leftClick, and the owner calls setCheckedPosition to move the
 * highlight.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.tynetall.interfaces.IHandClickCallBack;

import java.util.List;

/**
 * 手动添加目录左侧的分类, 选中的一项高亮
 */
public class ConfigAllHandLeftAdapter extends RecyclerView.Adapter<ConfigAllHandLeftAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> mCategories;
    private final IHandClickCallBack mCallBack;
    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called. The value
     * is not checked against the list size, so a position out of range highlights no row.
     */
    private int mCheckedPosition;

    public ConfigAllHandLeftAdapter(Context context, List<String> categories, IHandClickCallBack callBack) {
        mContext = context;
        mCategories = categories;
        mCallBack = callBack;
    }

    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
        // Rebinds every row, since both the old and the new checked rows must change their
        // selected state.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_all_left_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameTv.setText(mCategories.get(position));
        holder.nameTv.setSelected(position == mCheckedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so the
                // callback gets the row's current place. It is -1 (NO_POSITION) if the row is
                // being removed.
                mCallBack.leftClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_category);
        }
    }
}
