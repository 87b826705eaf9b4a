/*
 * Inflates the layout set by setLayoutId without attaching it, lets the subclass bind its views
 * through convertView, then returns it as the dialog's content.
 */
package com.tuya.smart.cmera.uiview.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog made from a layout: the layout is inflated and handed to convertView before the dialog shows.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    protected int mLayoutId;
    protected IViewConvertListener mViewConvertListener;

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    public void setLayoutId(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setLayoutId must be called before the view is created; convertView runs again each time
        // the view is recreated.
        View view = inflater.inflate(mLayoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }
}
