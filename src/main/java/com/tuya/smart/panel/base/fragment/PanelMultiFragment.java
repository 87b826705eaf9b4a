/*
 * Shows one switch's multi-control group. newInstance stores the device id, dp id, switch name and
 * group title in the arguments Bundle, and onCreateView inflates the group layout and copies the
 * title and switch name from those arguments into its two text views.
 */
package com.tuya.smart.panel.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.panel.R;

/**
 * 一个开关的多控组: 组名和开关名 (设备 devId 的开关 dp dpId)
 */
public class PanelMultiFragment extends Fragment {

    private static final String ARG_DEV_ID = "devId";
    private static final String ARG_DP_ID = "dpId";
    private static final String ARG_NAME = "name";
    private static final String ARG_GROUP = "group";

    /**
     * Values travel in the arguments Bundle rather than in fields, so the framework hands them
     * back when it re-creates the fragment after a configuration change or process death.
     */
    public static Fragment newInstance(String devId, String dpId, String switchName, String groupTitle) {
        PanelMultiFragment fragment = new PanelMultiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEV_ID, devId);
        args.putString(ARG_DP_ID, dpId);
        args.putString(ARG_NAME, switchName);
        args.putString(ARG_GROUP, groupTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panel_fragment_multi_group, container, false);
        ((TextView) view.findViewById(R.id.tv_group_title)).setText(getArguments().getString(ARG_GROUP));
        ((TextView) view.findViewById(R.id.tv_switch_name)).setText(getArguments().getString(ARG_NAME));
        return view;
    }
}
