/*
 * Binds FaceRecordAllBean records into the main record list: a face image, the person's name, a
 * line with time and device name, and a date header shown once per run of same-day records. Images
 * load plainly, or through DecryptImageView with the key's bytes when the record's encryption
 * object holds a "key" entry. The caller shares the list and sets the edit flag. Row clicks flip
 * the bean's selection in edit mode, and every click is passed to the ClickDelegate with the
 * current edit flag.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.List;

public class FaceRecognitionRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FaceRecordAllBean> faceAllRecordList;
    private Context mContext;
    private boolean editState;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt;
        DecryptImageView simpleDraweeView;
        TextView nameTxt;
        TextView describeTxt;
        ImageView rightArrow;
        ImageView delSelect;
        View divide;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.date_txt);
            simpleDraweeView = (DecryptImageView) itemView.findViewById(R.id.face_recognition_record_img);
            nameTxt = (TextView) itemView.findViewById(R.id.face_recognition_record_name_txt);
            describeTxt = (TextView) itemView.findViewById(R.id.face_recognition_record_describe_txt);
            rightArrow = (ImageView) itemView.findViewById(R.id.right_arrow);
            delSelect = (ImageView) itemView.findViewById(R.id.select_img);
            divide = itemView.findViewById(R.id.divide);
        }
    }

    public FaceRecognitionRecycleAdapter(Context context, List<FaceRecordAllBean> faceRecordList) {
        this.mContext = context;
        this.faceAllRecordList = faceRecordList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_activity_face_detect_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FaceRecordAllBean faceRecordAllBean = faceAllRecordList.get(position);
        // getEncryption must return a fastjson JSONObject or null; any other type fails this cast
        // with ClassCastException.
        JSONObject encryption = (JSONObject) faceRecordAllBean.getEncryption();
        if (null != encryption){
            String key = null;
            // A missing key falls back to plain loading; a present key of any type becomes a
            // string through toString, and its bytes use the platform default charset.
            if(encryption.get("key") != null){
                key = encryption.get("key").toString();
            }

            if (null == key){
                // Plain loads are wrapped so an exception from a bad path is only logged instead
                // of breaking the bind.
                try {
                    ((ItemViewHolder)holder).simpleDraweeView.setImageURI(faceRecordAllBean.getPath());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                ((ItemViewHolder)holder).simpleDraweeView.setImageURI(faceRecordAllBean.getPath(), key.getBytes());
            }
        }else {
            try {
                ((ItemViewHolder)holder).simpleDraweeView.setImageURI(faceRecordAllBean.getPath());
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A null or empty name shows the unnamed-person string instead.
        itemViewHolder.nameTxt.setText(TextUtils.isEmpty(faceRecordAllBean.getName()) ? mContext.getResources().getString(R.string.ipc_ai_fr_list_person_unnamed) : faceRecordAllBean.getName());
        // createTime is treated as seconds and multiplied by 1000L; date drives the header
        // grouping and time goes into the description line.
        long timestamp = faceRecordAllBean.getCreateTime() * 1000L;
        String date = DateUtils.parseDateToString(timestamp);
        String time = DateUtils.timeFormat(timestamp);
        itemViewHolder.describeTxt.setText(String.format(mContext.getResources().getString(R.string.ipc_ai_fr_record_list_action), time, faceRecordAllBean.getDevName()));
        // A row shows its date header only if it is first or its date differs from the row above;
        // otherwise it shows the divider. E.g. dates D1, D1, D2 give header D1, divider, header
        // D2. Only neighbours are compared, so one day's records split by another day get two
        // headers.
        if (position > 0) {
            String preDate = DateUtils.parseDateToString(faceAllRecordList.get(position - 1).getCreateTime() * 1000L);
            if (date.equals(preDate)) {
                itemViewHolder.titleTxt.setVisibility(View.GONE);
                itemViewHolder.divide.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.titleTxt.setVisibility(View.VISIBLE);
                itemViewHolder.titleTxt.setText(date);
                itemViewHolder.divide.setVisibility(View.GONE);
            }
        } else {
            itemViewHolder.titleTxt.setVisibility(View.VISIBLE);
            itemViewHolder.titleTxt.setText(date);
            itemViewHolder.divide.setVisibility(View.GONE);
        }
        final ImageView selectIv = itemViewHolder.delSelect;
        // Mark visibility follows editState at bind time, so after setEditState the list must be
        // rebound, as the activity does with notifyDataSetChanged.
        selectIv.setVisibility(editState ? View.VISIBLE : View.GONE);
        if (editState) {
            selectIv.setSelected(faceRecordAllBean.isSelect());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bean captured at bind time rather than looking it up by position, so
                // the click acts on the record that row shows.
                if (editState) {
                    boolean isSelected = faceRecordAllBean.isSelect();
                    faceRecordAllBean.setSelect(!isSelected);
                    selectIv.setSelected(!isSelected);
                }
                // Clicks outside edit mode are reported as well, with editState false.
                if (clickDelegate != null) {
                    clickDelegate.clickItem(editState, faceRecordAllBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return faceAllRecordList == null ? 0 : faceAllRecordList.size();
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public interface ClickDelegate {
        void clickItem(boolean editState, FaceRecordAllBean faceRecordAllBean);
    }

    private ClickDelegate clickDelegate;

    public void setClickDelegate(ClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }
}
