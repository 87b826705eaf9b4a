/*
 * Base adapter whose rows live in one raw list that subclasses read by position. setItems swaps
 * that list in by reference.
 */
package com.tuya.smart.cmera.uiview.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items.
 */
public abstract class CommonRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List mItems = new ArrayList();

    public void setItems(List items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItems == null ? 0 : mItems.size();
    }
}
