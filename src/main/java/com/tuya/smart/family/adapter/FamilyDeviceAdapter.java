/*
 * Shows a reorderable list of devices, each row with an icon, a name and an optional room label,
 * backed by a list of DeviceInRoomBean. The constructor registers a move listener on the given
 * SwipeMenuRecyclerView that reorders the backing list in place. Each row's touch handle starts a
 * drag on that same view while edit mode is on. Replacing the list or toggling edit mode rebinds
 * every row, so handle visibility and the drag gate stay in step with the isEdit flag.
 */
package com.tuya.smart.family.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyDeviceAdapter extends RecyclerView.Adapter<FamilyDeviceAdapter.FamilyDeviceViewHolder> {
    /**
     * Replaced wholesale by the setter, which stores the caller's list itself rather than a copy,
     * so later drags reorder the caller's list.
     */
    private List<DeviceInRoomBean> deviceInRoomBeanList = new ArrayList<>();
    private SwipeMenuRecyclerView mMenuRecyclerView;
    /**
     * Starts true, so handles show and dragging works until isEdit(false) is called.
     */
    private boolean isEdit = true;

    public FamilyDeviceAdapter(SwipeMenuRecyclerView mMenuRecyclerView) {
        this.mMenuRecyclerView = mMenuRecyclerView;
        mMenuRecyclerView.setOnItemMoveListener(new SwipeMenuRecyclerView.OnItemMoveListener() {
            @Override
            public void onItemMove(int from, int to) {
                // Rotating the sublist between the two positions by one moves the dragged item to
                // its target and shifts the items between; e.g. [A,B,C,D] from 1 to 3 rotates
                // [B,C,D] by -1 to give [A,C,D,B], and from 3 to 1 rotates by +1 to give
                // [A,D,B,C].
                Collections.rotate(deviceInRoomBeanList.subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
            }
        });
    }

    public void setDeviceInHomeBeanList(List<DeviceInRoomBean> deviceInHomeBeanList) {
        this.deviceInRoomBeanList = deviceInHomeBeanList;
        this.notifyDataSetChanged();
    }

    public void isEdit(boolean isEdit){
        this.isEdit = isEdit;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FamilyDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rootView = layoutInflater.inflate(R.layout.family_recycle_item_device, parent, false);
        return new FamilyDeviceViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyDeviceViewHolder holder, final int position) {
        DeviceInRoomBean deviceInRoomBean = deviceInRoomBeanList.get(position);
        if (!TextUtils.isEmpty(deviceInRoomBean.getIconUrl())) {
            holder.simpleDraweeView.setImageURI(Uri.parse(deviceInRoomBean.getIconUrl()));
        } else {
            holder.simpleDraweeView.setImageResource(R.drawable.family_mist_icon_qt);
        }
        if (!TextUtils.isEmpty(deviceInRoomBean.getName())) {
            holder.tvDeviceName.setText(deviceInRoomBean.getName());
        } else {
            // Clears text left over from a recycled row when the name is null or empty.
            holder.tvDeviceName.setText("");
        }
        // The drag handle shows only in edit mode; onTouch checks the same flag, so a hidden
        // handle never starts a drag.
        holder.ivTouch.setVisibility(isEdit?View.VISIBLE:View.GONE);
        if (TextUtils.isEmpty(deviceInRoomBean.getRoomName())) {
            holder.tvDeviceRoom.setVisibility(View.GONE);
        } else {
            holder.tvDeviceRoom.setText(deviceInRoomBean.getRoomName());
            holder.tvDeviceRoom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Null check because the setter accepts whatever list it is given, including null.
        return deviceInRoomBeanList == null ? 0 : deviceInRoomBeanList.size();
    }


    class FamilyDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private SimpleDraweeView simpleDraweeView;
        private TextView tvDeviceName;
        private TextView tvDeviceRoom;
        private ImageView ivTouch;

        public FamilyDeviceViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.ivDevice);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvDeviceRoom = itemView.findViewById(R.id.tvDeviceRoom);
            ivTouch = itemView.findViewById(R.id.ivTouch);
            ivTouch.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (isEdit&&action == MotionEvent.ACTION_DOWN) {
                // Pressing the handle starts the drag at once, with no long press needed.
                mMenuRecyclerView.startDrag(this);
            }
            // Returns false so the touch is not consumed and other handlers still receive the
            // event.
            return false;
        }
    }

}
