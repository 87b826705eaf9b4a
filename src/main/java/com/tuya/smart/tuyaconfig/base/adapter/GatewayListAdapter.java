/*
 * Extends the gateway adapter to label each gateway's button "connected" or "connect", depending
 * on whether its gateway id matches a device id in the current home's device list. Row clicks
 * reach the zigbee item listener only for connected gateways; taps on other rows do nothing. The
 * check runs again on every bind, so a status change shows only after the row is rebound.
 */
package com.tuya.smart.tuyaconfig.base.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;

import java.util.List;

import unnamed.ServiceManager;

public class GatewayListAdapter extends GatewayAdapter {

    private Context mContext;

    public GatewayListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @Override
    public void onBindViewHolder(GatewayViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // For example, a gateway whose gwId equals the devId of one device in the current home
        // counts as connected.
        final boolean connected = isConnected(list.get(position).getHgwBean().getGwId());
        if (connected) {
            holder.mActivateBtn.setText(R.string.ty_connected);
        } else {
            holder.mActivateBtn.setText(R.string.ty_connect);
        }
        holder.mActivateBtn.setContentDescription(mContext.getString(R.string.auto_test_zigbee_gateway_add));
        if (mOnZigbeeItemClickListener != null) {
            // connected and position are fixed in the closure at bind time, so the click behaviour
            // follows the state as of the last bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (connected) {
                        mOnZigbeeItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Resolves the current home through the family service on each call, then scans its device
     * list linearly and stops at the first devId equal to gwId. Because equals is called on devId,
     * a null gwId just never matches.
     */
    private boolean isConnected(String gwId) {
        AbsFamilyService absFamilyService = ((AbsFamilyService) ServiceManager.getInstance().findServiceByName(AbsFamilyService.class.getName()));
        List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(absFamilyService.getCurrentHomeId());
        boolean connected = false;
        for (DeviceBean deviceBean : deviceBeanList) {
            if (deviceBean.getDevId().equals(gwId)) {
                connected = true;
                break;
            }
        }
        return connected;
    }

    private onZigbeeItemClickListener mOnZigbeeItemClickListener;

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener(onZigbeeItemClickListener listener) {
        this.mOnZigbeeItemClickListener = listener;
    }

    public interface onZigbeeItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
