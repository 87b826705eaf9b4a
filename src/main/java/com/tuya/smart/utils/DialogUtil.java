/*
 * Builds AlertDialogs from texts, adding a title and each button only when its text is not empty,
 * with one listener shared by all buttons. showConfirmDialog fills the buttons with the library's
 * confirm and cancel strings and shows the dialog.
 */
package com.tuya.smart.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.tuya.smart.R;

/**
 * Confirm dialogs; a button tap reaches the listener with DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Makes (and does not show) a dialog with the buttons whose texts are not empty.
     */
    public static AlertDialog createDialog(Context context, String title, String message, String positive, String negative,
                                String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Every button gets the same listener, which tells them apart by its which argument. An
        // empty or null text leaves that button out, as the confirm dialogs do with the neutral
        // one.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, listener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, listener);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, listener);
        }
        return builder.create();
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = createDialog(context, title, message, context.getString(R.string.uispecs_confirm),
                context.getString(R.string.uispecs_cancel), "", listener);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // An empty title leaves the dialog without a title.
        return showConfirmDialog(context, "", message, listener);
    }
}
