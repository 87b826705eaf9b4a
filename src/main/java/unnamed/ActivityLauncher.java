package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens: with a request code when a result is wanted, closing the caller when isFinish says so.
 * The animation type is the platform's default transition for every type.
 */
public class ActivityLauncher {

    public static void startActivity(Activity activity, Intent intent, int animType, boolean isFinish) {
        startActivityForResult(activity, intent, -1, animType, isFinish);
    }

    public static void start(Activity activity, Intent intent, int animType, boolean isFinish) {
        startActivity(activity, intent, animType, isFinish);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animType, boolean isFinish) {
        activity.startActivityForResult(intent, requestCode);
        if (isFinish) {
            activity.finish();
        }
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode, boolean isFinish) {
        startActivityForResult(activity, intent, requestCode, 0, isFinish);
    }

    public static void launchActivityForResult(Activity activity, Intent intent, int requestCode, boolean isFinish) {
        startActivityForResult(activity, intent, requestCode, 0, isFinish);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, boolean isFinish) {
        startActivityForResult(activity, intent, requestCode, 0, isFinish);
    }
}
