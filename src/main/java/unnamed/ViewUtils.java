/*
 * Sets a view visible, or GONE so that it gives up its layout space too.
 */
package unnamed;

import android.view.View;

/**
 * Shows or hides a view.
 */
public class ViewUtils {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
