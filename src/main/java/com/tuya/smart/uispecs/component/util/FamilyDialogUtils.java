/*
 * Turns DialogUtil's button callbacks into confirm/cancel listeners and builds text-input dialogs
 * on top of DialogUtil.createDialog. The confirm variants all end in DialogUtil.showConfirmDialog,
 * whose positive button confirms and whose other buttons cancel. The input variants replace the
 * positive button's click handler after showing, so the dialog stays open until the listener
 * accepts the input.
 */
package com.tuya.smart.uispecs.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.utils.DialogUtil;

/**
 * The app's confirm and input dialogs.
 */
public final class FamilyDialogUtils {

    private FamilyDialogUtils() {
    }

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface InputDialogListener {
        /** True when the input is taken and the dialog may close. */
        boolean onConfirm(String input);

        void onCancel();
    }

    /**
     * Adapts a confirm-only listener; a cancel tap does nothing.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, final ConfirmListener listener) {
        showConfirmAndCancelDialog(activity, title, message, new ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                listener.onConfirmClick();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    public static void showConfirmDialog(Context context, String title, String message, ConfirmAndCancelListener listener) {
        showConfirmAndCancelDialog(context, title, message, listener);
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, final ConfirmAndCancelListener listener) {
        DialogUtil.showConfirmDialog(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE confirms, and any other button goes to onCancelClick.
                // Closing the dialog without a button reaches neither, because this listener hears
                // only button clicks.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onConfirmClick();
                } else {
                    listener.onCancelClick();
                }
            }
        });
    }

    /**
     * An input dialog holding text; confirm closes it only when the listener takes the input.
     */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String text, String cancel,
                                              String confirm, final InputDialogListener listener) {
        final EditText input = new EditText(activity);
        input.setText(text);
        // The positive and negative buttons share this listener, which calls onCancel. The
        // positive button's handler is replaced below, so only the cancel button reaches it. The
        // neutral text is empty, so there is no neutral button.
        final AlertDialog dialog = DialogUtil.createDialog(activity, title, message, confirm, cancel, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
        dialog.setView(input);
        // show must come first, because getButton returns the button only once the dialog has been
        // shown.
        dialog.show();
        // Replacing the button's own click handler bypasses AlertDialog's dismiss on click, so the
        // dialog closes only when onConfirm returns true. For example, a listener that returns
        // false for an empty name leaves the dialog open with the text kept.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener.onConfirm(input.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * An input dialog whose confirm hands the input on and closes it; the listener refuses a bad input itself.
     */
    public static AlertDialog showInputDialogClosedOnConfirm(Activity activity, String title, String message, String text, String cancel,
                                                             String confirm, final InputDialogListener listener) {
        // Wraps the listener so that onConfirm always reports acceptance: the input is passed on
        // and the dialog closes whatever the listener returns.
        return showInputDialog(activity, title, message, text, cancel, confirm, new InputDialogListener() {
            @Override
            public boolean onConfirm(String input) {
                listener.onConfirm(input);
                return true;
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }
}
