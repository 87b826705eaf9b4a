/*
 * Lists recorded clips (RecTimePiecesBean) for playback and keeps one row highlighted. A row click
 * redraws the old and new selected rows, then hands the clicked bean to OnItemOperateListener.
 * setItems resets the selection to a sentinel that matches no adapter position. Each row shows an
 * icon and label for the recording type, a start time made by inserting colons into the bean's
 * file string, and a duration line formatted by CalendarManager2.changeSecond.
 */
package com.tuya.smart.ipc.camera.tocopanel;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.camera.toco.bean.RecTimePiecesBean;
import com.tuya.smart.cmera.uiview.adapter.CommonRecycleAdapter;
import com.tuya.smart.cmera.uiview.calendar.CalendarManager2;

import java.util.List;

import unnamed.AppContextHolder;

public class PlaybackTimeAdapter extends CommonRecycleAdapter<PlaybackTimeAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mListener;
    private int selectedPosition = DEFAULT_SELECTED_POSITION;
    /**
     * -5 matches no adapter position, so after a reset no row draws as selected.
     */
    private static final int DEFAULT_SELECTED_POSITION = -5;
    private static final int CUSTOM_VIDEO = 0;
    private static final int DOOR_BELL_VIDEO = 1;
    private static final int MOVE_VIDEO = 2;

    /**
     * The later index is inserted first so that the insert at 2 does not shift it: "123456"
     * becomes "1234:56", then "12:34:56".
     */
    private static final int INSERT_INDEX_1 = 4;
    private static final int INSERT_INDEX_2 = 2;



    public PlaybackTimeAdapter(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public void setItems(List items) {
        // The old selected position points into the previous list, so it is cleared here.
        // Redrawing is left to the caller's notify.
        selectedPosition = DEFAULT_SELECTED_POSITION;
        mItems = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.camera_recycle_item_playback_timer_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecTimePiecesBean timePiecesBean = (RecTimePiecesBean) mItems.get(position);
        // Set on every bind so a recycled view never carries another row's highlight.
        holder.itemView.setSelected(selectedPosition == position);
        holder.update(timePiecesBean);
    }


    public interface OnItemOperateListener {
        void onClick(@IdRes int id, Object serializable);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgTimerType;
        TextView mTvStartTime;
        TextView mTvTimerType;
        TextView mTvTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImgTimerType = (ImageView) itemView.findViewById(R.id.iv_timer_type);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            mTvTimerType = (TextView) itemView.findViewById(R.id.tv_timer_type);
            mTvTimer = (TextView) itemView.findViewById(R.id.tv_timer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws the previous row to clear its highlight, then the new one to draw
                    // it.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    // getAdapterPosition can be -1 while a layout is pending. This check stops an
                    // out-of-range lookup, although the selection has already been moved at that
                    // point.
                    if (getAdapterPosition() < 0 || getAdapterPosition() >= mItems.size()) {
                        return;
                    }
                    RecTimePiecesBean timePiecesBean = (RecTimePiecesBean) mItems.get(getAdapterPosition());
                    mListener.onClick(v.getId(), timePiecesBean);
                }
            });
        }

        public void update(RecTimePiecesBean timePiecesBean) {

            // Only types 0, 1 and 2 set the icon and label; other values change neither.
            if (timePiecesBean.getType() == CUSTOM_VIDEO) {
                mImgTimerType.setImageResource(R.drawable.camera_playback_type_custom);
                mTvTimerType.setText(R.string.ipc_record_type_video_txt);
            } else if (timePiecesBean.getType() == DOOR_BELL_VIDEO) {
                mImgTimerType.setImageResource(R.drawable.camera_playback_type_doorbell);
                mTvTimerType.setText(R.string.ipc_doorbell_active);
            }else if(timePiecesBean.getType()==MOVE_VIDEO){
                mImgTimerType.setImageResource(R.drawable.camera_playback_type_move);
                mTvTimerType.setText(R.string.ipc_record_type_motion_detected_txt);
            }

            String str = timePiecesBean.getFile();
            //todo 将以下转换逻辑封装到其它包中
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.insert(INSERT_INDEX_1, ":");
            stringBuilder.insert(INSERT_INDEX_2, ":");
            mTvStartTime.setText(stringBuilder.toString());
            // Builds the duration line from the app-context string and the clip length passed
            // through changeSecond.
            mTvTimer.setText(AppContextHolder.getAppContext().getString(R.string.ipc_record_time_txt) + ": " + CalendarManager2.changeSecond(timePiecesBean.getLast()));
        }
    }
}
