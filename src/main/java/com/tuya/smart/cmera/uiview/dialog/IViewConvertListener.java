package com.tuya.smart.cmera.uiview.dialog;

/**
 * Binds the views of a dialog's layout once it is made.
 */
public interface IViewConvertListener {

    void convertView(ViewHolder holder, BaseDialog dialog);
}
