/*
 * A dialog with no setup of its own: convertView hands the holder and the dialog to the listener
 * given through the chained setter, and does nothing when no listener is set.
 */
package com.tuya.smart.cmera.uiview.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class CustomDialog extends BaseDialog {
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (mViewConvertListener!=null){
            mViewConvertListener.convertView(holder,dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The listener is read each time convertView runs, so it only takes effect for calls made
     * after it is set.
     */
    public CustomDialog setmViewConvertListener(IViewConvertListener viewConvertListener) {
        mViewConvertListener = viewConvertListener;
        return this;
    }
}
