/*
 * onCreate seeds the adapter from the arguments before any view exists, and onCreateView shows the
 * adapter in a vertical list and wires the finish button, which ends the host activity through
 * finishAndBackActivity. The nested DevConfigAdapter keeps the added devices in order and can pick
 * the first one the home data reports online.
 */
package com.tuya.smart.tuyaconfig.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DevConfigFacadeBean;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page after a configuration: the device that it added (arguments "key_deviceId", "key_deviceName") and a
 * button that leaves the configuration.
 */
public class BindDeviceSuccessFragment extends BaseFragment {

    /**
     * Created with the fragment, so onCreate can add rows before onCreateView attaches it to the
     * RecyclerView.
     */
    protected DevConfigAdapter mAdapter = new DevConfigAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only the id is checked; a missing name still adds a row, shown blank.
        if (bundle != null && bundle.getString("key_deviceId") != null) {
            mAdapter.add(new DevConfigFacadeBean(bundle.getString("key_deviceId"), bundle.getString("key_deviceName")));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_fragment_bind_device_success, container, false);
        RecyclerView list = view.findViewById(R.id.rv_bind_devices);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        view.findViewById(R.id.tv_bind_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the public finishAndBackActivity, which subclasses can override to
                // change what leaving does.
                finishAndBackActivity();
            }
        });
        return view;
    }

    public void finishAndBackActivity() {
        finishActivity();
    }

    @Override
    public String getPageName() {
        return "BindDeviceSuccessFragment";
    }

    /** The added devices, one name a row. */
    public static class DevConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<DevConfigFacadeBean> devices = new ArrayList<>();

        public void add(DevConfigFacadeBean bean) {
            devices.add(bean);
            // Notifies only the new last position; before a RecyclerView is attached the notice
            // has no observers.
            notifyItemInserted(devices.size() - 1);
        }

        /** The first added device that is in the home and online, null when there is none. */
        public DevConfigFacadeBean getDevConfigFacadeBeanCanUse() {
            // Checks devices in the order added and returns the first match; getDeviceBean gives
            // null for an id not in the home data, and a null online flag counts as offline.
            for (DevConfigFacadeBean bean : devices) {
                DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getDevId());
                if (device != null && Boolean.TRUE.equals(device.getIsOnline())) {
                    return bean;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; each row is
            // a bare TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(devices.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
