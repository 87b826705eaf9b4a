/*
 * Shows a modal number picker in a dialog and reports the chosen number through a callback.
 * Nothing is reported when the user cancels.
 */
package com.tuya.smart.ipc.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.tuya.smart.ipc.panelmore.R;

/**
 * 在 min..max 中选一个数的对话框
 */
class NumberDialog {

    interface OnNumberListener {
        void onNumber(int value);
    }

    static AlertDialog show(Context context, String title, int min, int max, int value, final OnNumberListener listener) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamps the start value into range first: with min 1 and max 10, a value of 15 starts at
        // 10 and a value of -3 starts at 1.
        picker.setValue(Math.max(min, Math.min(max, value)));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(R.string.ty_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the picker at confirm time, so the listener gets the final
                        // scrolled value. The listener is called without a null check.
                        listener.onNumber(picker.getValue());
                    }
                })
                .setNegativeButton(R.string.ty_cancel, null)
                .create();
        dialog.show();
        return dialog;
    }
}
