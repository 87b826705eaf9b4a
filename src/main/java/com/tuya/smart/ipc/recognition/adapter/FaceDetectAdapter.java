/*
 * Binds face items to a grid of avatar, name and check mark views. The adapter keeps the caller's
 * list reference and changes each item's status in place, so the caller's list holds the current
 * selection. Every tap goes on to the optional ClickDelegate after any status change. Encrypted
 * avatars are decrypted with the key taken from the item's encryption object.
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
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.util.List;

/**
 * A grid of faces. To choose a person a tap just hands the face on; to merge or delete a tap picks the face or
 * lets it go again, with a check on the picked ones.
 */
public class FaceDetectAdapter extends RecyclerView.Adapter<FaceDetectAdapter.ItemViewHolder> {

    public enum STATUS {
        CHOSE_PERSON, MERGE_SELECT, DELETE_SELECT
    }

    public interface ClickDelegate {
        void clickItem(FaceDetectItem item);
    }

    private Context mContext;
    private List<FaceDetectItem> mList;
    /**
     * Set once in the constructor; it decides whether taps toggle a selection or only pass the
     * item on.
     */
    private STATUS mStatus;
    private ClickDelegate clickDelegate;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        DecryptImageView avatar;
        TextView name;
        ImageView check;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatar = (DecryptImageView) itemView.findViewById(R.id.iv_face_item_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_face_item_name);
            check = (ImageView) itemView.findViewById(R.id.iv_face_item_check);
        }
    }

    public FaceDetectAdapter(Context context, List<FaceDetectItem> list, STATUS status) {
        mContext = context;
        mList = list;
        mStatus = status;
    }

    public void setClickDelegate(ClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_item_face_detect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final FaceDetectItem item = mList.get(position);
        // The cast requires encryption to be a fastjson JSONObject or null; any other type throws
        // ClassCastException here.
        JSONObject encryption = (JSONObject) item.getEncryption();
        Object key = encryption == null ? null : encryption.get("key");
        // Without a key the image loads as it is. With a key, the key's string bytes in the
        // platform default charset go to the decrypting view.
        if (key == null) {
            holder.avatar.setImageURI(item.getAvatar());
        } else {
            holder.avatar.setImageURI(item.getAvatar(), key.toString().getBytes());
        }
        holder.name.setText(TextUtils.isEmpty(item.getName()) ? mContext.getString(R.string.ipc_ai_fr_list_person_unnamed) : item.getName());
        // The check mark shows for either picked status, MERGE_SELECTED or DELETE_SELECTED, and
        // hides only for UNDERMINED.
        holder.check.setVisibility(item.getStatus() == FaceDetectItem.STATUS.UNDERMINED ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus != STATUS.CHOSE_PERSON) {
                    // In DELETE_SELECT mode a face at UNDERMINED becomes DELETE_SELECTED, and a
                    // second tap sets it back to UNDERMINED. A face at MERGE_SELECTED also becomes
                    // DELETE_SELECTED, because only an exact match with the picked status clears
                    // it.
                    FaceDetectItem.STATUS picked = mStatus == STATUS.MERGE_SELECT
                            ? FaceDetectItem.STATUS.MERGE_SELECTED : FaceDetectItem.STATUS.DELETE_SELECTED;
                    item.setStatus(item.getStatus() == picked ? FaceDetectItem.STATUS.UNDERMINED : picked);
                    // Rebinds the whole grid so the tapped face's check mark follows its new
                    // status.
                    notifyDataSetChanged();
                }
                // Called in every mode after the status change, so the delegate sees the updated
                // status.
                if (clickDelegate != null) {
                    clickDelegate.clickItem(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return mList == null ? 0 : mList.size();
    }
}
