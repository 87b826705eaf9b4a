/*
 * Fills a list view from menu beans, one text row per bean. Each row shows the bean's string
 * resource, and the bean's own id serves as the row id, so a click handler receives that id rather
 * than a position.
 */
package com.tuyasmart.stencil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.List;

/**
 * The rows of an action sheet: one text per menu entry.
 */
public class ActionSheetAdapter extends BaseAdapter {

    private final List<PanelMenuBean> mMenus;
    private final Context mContext;

    public ActionSheetAdapter(List<PanelMenuBean> menus, Context context) {
        mMenus = menus;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mMenus.size();
    }

    @Override
    public PanelMenuBean getItem(int position) {
        return mMenus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMenus.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list hands one back. The row layout's root must be a
        // TextView, or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.stencil_action_sheet_item, parent, false));
        // getStringId is a resource id, so setText(int) looks up the string rather than showing
        // the number.
        view.setText(mMenus.get(position).getStringId());
        return view;
    }
}
