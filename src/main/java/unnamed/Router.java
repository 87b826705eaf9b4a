/*
 * buildUrl makes a UrlBuilder for a target with the extras copied in; open passes it to UrlRouter
 * and returns whether a screen opened.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Builds and opens routes (see UrlRouter).
 */
public class Router {

    public static UrlBuilder buildUrl(Context context, String target, Bundle extras) {
        return new UrlBuilder(context, target).withExtras(extras);
    }

    public static boolean open(UrlBuilder builder) {
        return UrlRouter.route(builder);
    }
}
