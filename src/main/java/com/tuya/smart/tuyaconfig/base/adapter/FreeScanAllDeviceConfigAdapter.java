/*
 * Lists the devices found by a scan with their icon, name and configuration state, and reports
 * taps on a row's add button to a listener, along with the row position. setData replaces the
 * whole backing list with a copy and redraws every row. Status 4099 shows the success label. Any
 * other status shows the add button, with add text for 4097 and retry text for 4098, and the
 * button is wired to the listener if one is set.
 */
package com.tuya.smart.tuyaconfig.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

public class FreeScanAllDeviceConfigAdapter extends RecyclerView.Adapter<FreeScanAllDeviceConfigAdapter.FreeScanAllDeviceConfigViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter. setData clears and refills it, so later changes to the caller's list
     * do not reach the rows until setData is called again.
     */
    private List<DeviceScanConfigBean> mScanedDevBeans = new ArrayList<>();
    private OnItemActivateClickListener mListener;

    public FreeScanAllDeviceConfigAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public FreeScanAllDeviceConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root does not get layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.config_free_scan_config_item, null);
        return new FreeScanAllDeviceConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeScanAllDeviceConfigViewHolder holder, final int position) {
        DeviceScanConfigBean deviceScanConfigBean = mScanedDevBeans.get(position);
        // A null entry binds nothing, and the recycled holder keeps what it showed before.
        if (deviceScanConfigBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(deviceScanConfigBean.getDeviceConfigIcon())) {
            Uri uri = Uri.parse(deviceScanConfigBean.getDeviceConfigIcon());
            holder.configIcon.setImageURI(uri);
        } else {
            // Cleared explicitly so a recycled row does not keep another device's icon.
            holder.configIcon.setImageURI((Uri) null);
        }
        holder.configName.setText(deviceScanConfigBean.getDeviceConfigName());
        if (deviceScanConfigBean.getConfigStatus() == 4099) {//配置成功，设备已添加成功
            holder.configSuccess.setVisibility(View.VISIBLE);
            holder.configOperate.setVisibility(View.GONE);
        } else {//未配置&&配置失败
            holder.configSuccess.setVisibility(View.GONE);
            holder.configOperate.setVisibility(View.VISIBLE);

            // For a status other than 4097 or 4098, the button keeps whatever text the recycled
            // view last had.
            if (deviceScanConfigBean.getConfigStatus() == 4097) {//设备未添加和进入配网
                holder.configOperate.setText(mContext.getString(R.string.ty_device_to_add));
            } else if (deviceScanConfigBean.getConfigStatus() == 4098) {
                holder.configOperate.setText(mContext.getString(R.string.ty_device_to_add_retry));
            }
            // Attached only if a listener was set before this bind. The final position is captured
            // at bind time and handed to the listener on click.
            if(mListener!=null){
                holder.configOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onActivateClick(v,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mScanedDevBeans.size();
    }

    public void setData(List<DeviceScanConfigBean> deviceScanConfigBeans) {
        mScanedDevBeans.clear();
        // Copies the elements, so a null argument is not accepted, and an empty list leaves no
        // rows.
        mScanedDevBeans.addAll(deviceScanConfigBeans);
        notifyDataSetChanged();
    }


    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnActivateListener(OnItemActivateClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemActivateClickListener {
        void onActivateClick(View view, int position);
    }

    public class FreeScanAllDeviceConfigViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView configIcon;
        private TextView configName;
        private TextView configOperate;
        private TextView configSuccess;

        public FreeScanAllDeviceConfigViewHolder(View itemView) {
            super(itemView);
            configIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_config_device_icon);
            configName = (TextView) itemView.findViewById(R.id.tv_config_device_name);
            configOperate = (TextView) itemView.findViewById(R.id.btn_add);
            configSuccess = (TextView) itemView.findViewById(R.id.btn_add_success);
        }
    }

}
