/*
 * Shows scanned devices grouped into sections, one per inner list. Each section has a type header,
 * an add button and one row per device, built by hand inside a LinearLayout. The header label
 * comes from the first device's type code. A tap on the add button reports the section position. A
 * tap on a device row flips that bean's selected flag and passes the bean to the selection
 * listener. setData replaces all sections and redraws.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

public class ScanConfigFindDeviceAdapter extends RecyclerView.Adapter<ScanConfigFindDeviceAdapter.ScanConfigFindDeviceViewHolder> {
    private OnDeviceAddListener mOnDeviceAddListener;
    private OnDeviceAddSelectedListener mOnDeviceAddSelectedListener;
    private Context mContext;
    /**
     * Each inner list is one section. Its header is taken only from the first bean's type.
     */
    private List<List<DeviceScanConfigBean>> mScanedDevBeans = new ArrayList<>();

    public ScanConfigFindDeviceAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ScanConfigFindDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scan_config_find_device_adapter_layout, null);
        return new ScanConfigFindDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanConfigFindDeviceViewHolder holder, final int position) {
        List<DeviceScanConfigBean> deviceScanConfigBeans = mScanedDevBeans.get(position);
        // A null or empty section binds nothing, so a recycled holder keeps its old header and
        // rows.
        if (deviceScanConfigBeans == null || deviceScanConfigBeans.size() == 0) {
            return;
        }
        //设置设备类型
        if (deviceScanConfigBeans.get(0).getDeviceType() == 1) {
            // Header label by type: 1 gets Wi-Fi; 2, 4, 5, 6 and 7 get Bluetooth; 3 gets gateway;
            // 8 gets gateway sub-device. Any other code leaves the recycled header text unchanged.
            holder.deviceType.setText(mContext.getString(R.string.ty_config_wifi_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 2) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_bluetooth_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 3) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_gateway_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 4) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_bluetooth_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 5) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_bluetooth_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 6) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_bluetooth_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 7) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_bluetooth_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 8) {
            holder.deviceType.setText(mContext.getString(R.string.ty_config_gateway_sub_dev));
        }

        holder.addDev.setText(mContext.getString(R.string.ty_device_to_add));
        // Reports the section position rather than a device. setOnDeviceAddListener must have been
        // called before a tap, since the handler calls the listener directly.
        holder.addDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDeviceAddListener.onDeviceAdd(v, position);
            }
        });

        holder.itemView.setClickable(true);
        // The device rows are rebuilt from the beans on every bind.
        updateDevListLayout(holder.devListLayout,deviceScanConfigBeans);
    }


    private void updateDevListLayout(LinearLayout devListLayout,List<DeviceScanConfigBean> deviceScanConfigBeans) {
        // Cleared first because holders are recycled; without this, rows from an earlier section
        // would pile up under the new ones.
        devListLayout.removeAllViews();
        for (final DeviceScanConfigBean scanBean : deviceScanConfigBeans) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.scan_config_find_devs_list_layout, null);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.iv_scan_find_dev_icon);
            if (!TextUtils.isEmpty(scanBean.getDeviceConfigIcon())) {
                simpleDraweeView.setImageURI(Uri.parse(scanBean.getDeviceConfigIcon()));
            } else {
                // With no icon URL, types 2, 4, 5, 6 and 7 get the Bluetooth background and type 3
                // gets the config_bitmap drawable. Other types show no image.
                if (scanBean.getDeviceType() == 4 || scanBean.getDeviceType() == 5 || scanBean.getDeviceType() == 7 || scanBean.getDeviceType() == 2 || scanBean.getDeviceType() == 6) {
                    simpleDraweeView.setBackgroundResource(R.drawable.bluetooth_device_icon);
                } else if (scanBean.getDeviceType() == 3) {
                    simpleDraweeView.setBackgroundResource(R.drawable.config_bitmap);
                }
            }
            TextView textView = (TextView) inflate.findViewById(R.id.tv_scan_find_dev_name);
            if (!TextUtils.isEmpty(scanBean.getDeviceConfigName())) {
                textView.setText(scanBean.getDeviceConfigName());
            } else {
                // With no name, type 3 shows the gateway label and any other type shows "Device".
                if (scanBean.getDeviceType() == 3) {
                    textView.setText(R.string.smart_gateway);
                } else {
                    textView.setText("Device");
                }
            }

            // Only the selected state sets the check image. Rows are inflated fresh on each bind,
            // so an unselected row starts with the layout's default.
            if (scanBean.isSelected()) {
                inflate.findViewById(R.id.iv_scan_find_dev_select_icon).setBackgroundResource(R.drawable.scan_find_select);
            }
            // Flips the flag on the bean itself, so the choice survives rebinding. The row's image
            // is not touched here and changes only when the adapter rebinds.
            // setOnDeviceAddSelectedListener must have been called before a tap.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中，则反选取消
                    scanBean.setSelected(!scanBean.isSelected());
                    mOnDeviceAddSelectedListener.onDeviceSelected(scanBean);
                }
            });
            devListLayout.addView(inflate);
        }
    }


    @Override
    public int getItemCount() {
        return mScanedDevBeans.size();
    }

    /**
     * Replaces every section with the given ones, copying the outer list; the inner lists and
     * beans stay shared with the caller.
     */
    public void setData(List<List<DeviceScanConfigBean>> deviceScanConfigBeans) {
        mScanedDevBeans.clear();
        mScanedDevBeans.addAll(deviceScanConfigBeans);
        notifyDataSetChanged();
    }

    public void setOnDeviceAddSelectedListener(OnDeviceAddSelectedListener listener) {
        this.mOnDeviceAddSelectedListener = listener;
    }

    public void setOnDeviceAddListener(OnDeviceAddListener listener) {
        this.mOnDeviceAddListener = listener;
    }

    public interface OnDeviceAddListener {
        void onDeviceAdd(View view, int position);
    }

    public interface OnDeviceAddSelectedListener {
        void onDeviceSelected(DeviceScanConfigBean deviceScanConfigBean);
    }

    public class ScanConfigFindDeviceViewHolder extends RecyclerView.ViewHolder {

        final TextView deviceType;
        final TextView addDev;
        final LinearLayout devListLayout;

        public ScanConfigFindDeviceViewHolder(View itemView) {
            super(itemView);
            deviceType = (TextView) itemView.findViewById(R.id.tv_dev_type);
            addDev = (TextView) itemView.findViewById(R.id.tv_dev_add);
            devListLayout = (LinearLayout) itemView.findViewById(R.id.scaned_device_list);
        }
    }

}
