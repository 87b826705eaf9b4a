/*
 * Contract for a face-merge screen: a success dialog, closing, and a configurable button.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IFaceMergeView {
    void showSuccessDialog();

    void closeActivity();

    void setButton(View.OnClickListener clickListener, Drawable drawable);
}
