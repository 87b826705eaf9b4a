package com.tuyasmart.stencil.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * The device lists of a home's rooms: each room's page shows the devices that filter keeps for it, through the list
 * adapter that generateListAdapter makes.
 */
public abstract class BaseRoomDevAdapter<T> {

    protected Activity mContext;

    public BaseRoomDevAdapter(Activity context) {
        mContext = context;
    }

    public abstract List<T> filter(List<T> list, long roomId);

    public abstract RecyclerView.Adapter generateListAdapter(int index, long roomId);

    public void onDestroy() {
    }
}
