package unnamed;

import android.app.Activity;

import com.tuya.ota.R;

/**
 * The loading dialog of the firmware upgrade screens.
 */
public class OTALoadingUtils {

    public static void show(Activity activity) {
        LoadingUtils.showLoading(activity, R.string.loading);
    }

    public static void hide() {
        LoadingUtils.hideLoading();
    }
}
