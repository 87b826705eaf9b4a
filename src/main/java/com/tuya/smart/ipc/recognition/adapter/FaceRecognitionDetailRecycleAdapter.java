/*
 * Binds a list of FaceRecordBean records into rows showing creation time and device name, with a
 * selection mark in edit mode. The caller owns both the list and the edit flag; setEditState only
 * stores the flag, so the caller must refresh the adapter for marks to appear or disappear. Row
 * clicks flip the bean's selection in edit mode, then pass the bean to the ClickDelegate if one is
 * set.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

public class FaceRecognitionDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<FaceRecordBean> faceRecordList;
    private Context mContext;
    /**
     * Read at bind time and again when a row is clicked, so a change without a rebind affects
     * clicks at once but leaves visible marks as they were.
     */
    private boolean editState;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView timeTxt;
        TextView addressTxt;
        ImageView rightArrow;
        ImageView delSelect;

        ItemViewHolder(View itemView) {
            super(itemView);
            timeTxt = (TextView) itemView.findViewById(R.id.face_recognition_record_time_txt);
            addressTxt = (TextView) itemView.findViewById(R.id.face_recognition_record_address_txt);
            rightArrow = (ImageView) itemView.findViewById(R.id.right_arrow);
            delSelect = (ImageView) itemView.findViewById(R.id.select_img);
        }
    }

    public FaceRecognitionDetailRecycleAdapter(Context context, List<FaceRecordBean> faceRecordList) {
        this.mContext = context;
        this.faceRecordList = faceRecordList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_activity_face_detail_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // createTime is an int; multiplying by 1000L widens to long first, so 1,700,000,000
        // becomes 1,700,000,000,000 instead of overflowing int.
        int timestamp = faceRecordList.get(position).getCreateTime();
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.timeTxt.setText(DateUtils.parseDateMinuteToString(timestamp * 1000L));
        String devName = faceRecordList.get(position).getDevName();
        itemViewHolder.addressTxt.setText(devName);
        final ImageView selectIv = itemViewHolder.delSelect;
        selectIv.setVisibility(editState ? View.VISIBLE : View.GONE);
        // The mark's selected state is refreshed only in edit mode; outside it the mark is hidden,
        // so an old state never shows.
        if (editState) {
            selectIv.setSelected(faceRecordList.get(position).isSelect());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editState) {
                    // Flips the bean's flag and the mark together so the row updates without a
                    // rebind.
                    boolean isSelected = faceRecordList.get(position).isSelect();
                    faceRecordList.get(position).setSelect(!isSelected);
                    selectIv.setSelected(!isSelected);
                }
                if (clickDelegate != null) {
                    clickDelegate.clickItem(editState, faceRecordList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return faceRecordList == null ? 0 : faceRecordList.size();
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public interface ClickDelegate {
        void clickItem(boolean editState, FaceRecordBean faceRecordAllBean);
    }

    private ClickDelegate clickDelegate;

    public void setClickDelegate(ClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }
}
