/*
 * Shows short toasts; every overload ends in show(Context, String), and the others only alias it
 * or first turn a string resource into its text.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // A resId that is not a string resource makes getString throw before any toast is shown.
        show(context, context.getString(resId));
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}
