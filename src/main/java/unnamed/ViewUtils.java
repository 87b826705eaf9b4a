package unnamed;

import android.view.View;

/**
 * Shows (a) or hides (b) a view.
 */
public class cau {

    public static void a(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void b(View view) {
        view.setVisibility(View.GONE);
    }
}
