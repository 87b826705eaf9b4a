package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tuya.smart.android.common.utils.L;

/**
 * Opens routes. A route "tuyaSmart://target" opens the app's screen that declares that target (an intent filter for
 * VIEW with scheme tuyaSmart and host target), with the route's extras; any other url opens in the screen that
 * views it (a browser for http).
 */
public class UrlRouter {

    public static final String SCHEME = "tuyaSmart";

    public static boolean route(UrlBuilder builder) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + "://" + builder.target));
        intent.putExtras(builder.extras);
        return open(builder.context, intent);
    }

    public static boolean route(Context context, String url) {
        return open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static boolean open(Context context, Intent intent) {
        if (SCHEME.equals(intent.getScheme())) {
            intent.setPackage(context.getPackageName());
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            L.e("UrlRouter", "no screen for " + intent.getData());
            return false;
        }
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
