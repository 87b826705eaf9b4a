/*
 * Holds at most one loading dialog in a static field. Showing a new one first dismisses the old,
 * and hiding clears the field, so isLoading turns false.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the app: shown with a message, hidden again.
 */
public class LoadingUtils {

    private static ProgressDialog sDialog;

    public static void showLoading(Context context, int messageResId) {
        hideLoading();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(context.getString(messageResId));
        // The back key cannot close the dialog, so only hideLoading does.
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static boolean isLoading() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void hideLoading() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
