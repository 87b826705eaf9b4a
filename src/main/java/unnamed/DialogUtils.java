package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Makes (and does not show) a dialog of a view at the bottom of the screen, in the theme given.
 */
public class DialogUtils {

    public static Dialog create(Context context, View view, int themeResId) {
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
