/*
 * Contract for a face-deletion screen: closing it, a delete confirmation dialog and a configurable
 * button.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IFaceDeleteView {
    void closeActivity();

    void showDeleteDialog();

    void setButton(View.OnClickListener clickListener, Drawable drawable);
}
