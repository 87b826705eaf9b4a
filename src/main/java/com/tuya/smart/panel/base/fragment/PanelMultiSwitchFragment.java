/*
 * Shows one switch of a multi-switch device: newInstance puts a drawable resource id and a name
 * into the arguments Bundle, and onCreateView inflates the layout and sets the image and label
 * from them.
 */
package com.tuya.smart.panel.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.panel.R;

/**
 * 多开关中的一个开关: 图标 (第几路) 和名字
 */
public class PanelMultiSwitchFragment extends Fragment {

    private static final String ARG_ICON = "icon";
    private static final String ARG_NAME = "name";

    public static Fragment newInstance(int iconResId, String name) {
        PanelMultiSwitchFragment fragment = new PanelMultiSwitchFragment();
        Bundle args = new Bundle();
        // Stored as an int resource id, so the caller picks the per-channel icon and onCreateView
        // passes it straight to setImageResource.
        args.putInt(ARG_ICON, iconResId);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.panel_fragment_multi_switch, container, false);
        ((ImageView) view.findViewById(R.id.iv_switch)).setImageResource(getArguments().getInt(ARG_ICON));
        ((TextView) view.findViewById(R.id.tv_switch_name)).setText(getArguments().getString(ARG_NAME));
        return view;
    }
}
