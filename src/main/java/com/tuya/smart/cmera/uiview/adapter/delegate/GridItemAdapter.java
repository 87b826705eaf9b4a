/*
 * Shows a list of ThirdControlBean entries as a RecyclerView grid with one image cell each. For
 * every cell, update picks an image URI: three attribute keys map to bundled drawables whose
 * variant depends on the theme id, and any other entry uses its icon string. Fresco loads that
 * URI, and tapping the cell passes the entry's URL to the OnItemOperateListener. The list,
 * listener and theme id are fixed at construction and read on every bind.
 */
package com.tuya.smart.cmera.uiview.adapter.delegate;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.OnItemOperateListener;
import com.tuya.smart.cmera.uiview.bean.ThirdControlBean;

import java.util.List;

public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ThirdControlBean> dataList;
    private OnItemOperateListener mOnItemOperateListener;
    /**
     * A value of 1 selects the plain drawables for the three known keys, and any other value
     * selects the "_white" ones.
     */
    private int curThemeId;

    public GridItemAdapter(Context context, List<ThirdControlBean> list, OnItemOperateListener listener, int themeId) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataList = list;
        this.mOnItemOperateListener = listener;
        this.curThemeId = themeId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry at this position and the adapter's listener are handed to the holder; the
        // theme id is read by the holder directly from the enclosing adapter.
        holder.update(mContext, dataList.get(position),mOnItemOperateListener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView asks for no bindings and dataList.get
        // is never reached.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Non-static inner class, which is what lets update read the adapter's curThemeId.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }

        public void update(Context context, ThirdControlBean data, OnItemOperateListener mOnItemOperateListener) {
            // A null entry is skipped without touching the cell's image or click listener.
            if (data == null) {
                return;
            }
            Uri uri = null;
            if ("ECHO_SUPPORT".equals(data.getAttributeKey())) {
                uri = Uri.parse("res://" +
                        context.getPackageName() + "/" +
                        (curThemeId == 1 ? R.drawable.camera_set_thrid_support_alex : R.drawable.camera_set_thrid_support_alex_white));
            } else if ("GOOGLE_HOME_SUPPORT".equals(data.getAttributeKey())) {
                uri = Uri.parse("res://" +
                        context.getPackageName() + "/" +
                        (curThemeId == 1 ? R.drawable.camera_set_thrid_support_google : R.drawable.camera_set_thrid_support_google_white));
            } else if ("IFTTT_SUPPORT".equals(data.getAttributeKey())) {
                uri = Uri.parse("res://" +
                        context.getPackageName() + "/" +
                        (curThemeId == 1 ? R.drawable.camera_set_thrid_support_ifttt : R.drawable.camera_set_thrid_support_ifttt_white));
            } else {
                // Uri.parse throws on a null icon string; the catch leaves uri null, so the cell
                // is cleared below instead of the bind failing.
                try {
                    uri = Uri.parse(data.getIconMini());
                } catch (Exception e) {

                }
            }
            // Clearing both the controller and the click listener when there is no URI stops a
            // recycled holder from showing the previous entry's image or opening its URL.
            if (uri != null) {
                final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .build();
                imageView.setController(controller);
                // The listener captures this bind's entry, so a tap reports the URL of the entry
                // currently shown.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemOperateListener != null){
                            mOnItemOperateListener.onThirdSupportClick(data.getUrl());
                        }
                    }
                });
            } else {
                imageView.setController(null);
                imageView.setOnClickListener(null);
            }
        }
    }
}
