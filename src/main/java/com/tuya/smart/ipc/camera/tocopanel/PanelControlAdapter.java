/*
 * Fills a RecyclerView of control-panel buttons from a list of ControlFuncBean. updateData copies
 * the beans into a list the adapter owns. Each bound row is sized to half the height of the host
 * view given to the constructor and stores the bean id as its tag. All rows share one click
 * listener, which reads that tag back and passes the id to OnItemClickListener. setBtStatus turns
 * a bean status into enabled and selected states on the row, its text and its icon.
 */
package com.tuya.smart.ipc.camera.tocopanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

import java.util.ArrayList;
import java.util.List;

public class PanelControlAdapter extends RecyclerView.Adapter<PanelControlAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ControlFuncBean> mDataList;
    private OnItemClickListener mOnItemClickListener;
    private View mView;

    /**
     * Shared by every row; it reads back the id that update stored as the row tag, and does
     * nothing when no listener was supplied.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                String itemId = (String) view.getTag();
                mOnItemClickListener.onClick(itemId);
            }
        }
    };

    /**
     * v is the view whose current height sizes every row at bind time.
     */
    public PanelControlAdapter(Context context,
                               OnItemClickListener onItemClickListener,
                               View v) {
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
        synchronized (this) {
            mOnItemClickListener = onItemClickListener;
        }
        mView = v;

    }

    /**
     * ENABLE and UN_ENABLE change only the enabled state, so a recycled view keeps whatever
     * selected state it had; SELECT and UN_SELECT also force all three views enabled.
     */
    public static void setBtStatus(View root, TextView tv, ImageView iv, ControlFuncBean.STATUS status) {
        switch (status) {
            case ENABLE:
                tv.setEnabled(true);
                iv.setEnabled(true);
                root.setEnabled(true);
                break;
            case UN_ENABLE:
                tv.setEnabled(false);
                iv.setEnabled(false);
                root.setEnabled(false);
                break;
            case SELECT:
                tv.setEnabled(true);
                tv.setSelected(true);
                iv.setEnabled(true);
                iv.setSelected(true);
                root.setEnabled(true);
                break;
            case UN_SELECT:
                tv.setEnabled(true);
                tv.setSelected(false);
                iv.setEnabled(true);
                iv.setSelected(false);
                root.setEnabled(true);
                break;
        }

    }

    /**
     * Replaces the contents with a copy of the list, and null input leaves the current rows
     * untouched. No change notification is raised, so rows redraw only after the caller notifies
     * the adapter.
     */
    public void updateData(List<ControlFuncBean> dataList) {
        if (null != dataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.camera_recycle_item_control_panel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The height is read at each bind, so rows bound before the host view is laid out get 0.
        holder.update(mDataList.get(position), mView.getHeight());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {

        void onClick(String itemId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;
        private ImageView mIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_panel_func);
            mIv = (ImageView) itemView.findViewById(R.id.iv_panel_func);
        }

        public void update(ControlFuncBean controlFuncBean, int height) {

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Shifting right by one halves the height with rounding down: a 401 px host gives 200
            // px rows, two per visible height.
            layoutParams.height = height >> 1;
            itemView.setLayoutParams(layoutParams);

            // mOnClickListener reads this tag back to report which function was tapped.
            itemView.setTag(controlFuncBean.getId());
            mTv.setText(controlFuncBean.getName());
            mIv.setImageResource(controlFuncBean.getFuncRes());
            setBtStatus(itemView, mTv, mIv, controlFuncBean.getStatus());
            itemView.setOnClickListener(mOnClickListener);
        }
    }
}
