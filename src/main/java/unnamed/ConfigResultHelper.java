package unnamed;

import android.content.Intent;

/**
 * The result of adding a device: the id of the device that was added.
 */
public class ConfigResultHelper {

    public static final String EXTRA_DEVICE_ID = "extra_device_id";

    public static void putDeviceId(Intent intent, String devId) {
        intent.putExtra(EXTRA_DEVICE_ID, devId);
    }
}
