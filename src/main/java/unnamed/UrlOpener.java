package unnamed;

import android.content.Context;

/**
 * Opens a url (see UrlRouter).
 */
public class UrlOpener {

    public static boolean openUrl(Context context, String url) {
        return UrlRouter.route(context, url);
    }
}
