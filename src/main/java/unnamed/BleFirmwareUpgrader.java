package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.ble.BleConnectController;
import com.tuya.smart.bluetooth.connect.IConnectController;
import com.tuya.smart.bluetooth.response.OnBleUpgradeListener;

/**
 * Upgrades the firmware of a BLE device (found by its uuid) with a firmware file, through its connection.
 */
public enum BleFirmwareUpgrader {
    INSTANCE;

    private static final String TAG = "BleFirmwareUpgrader";

    public void deviceFirmwareUpgrade(String uuid, String version, String path, OnBleUpgradeListener listener) {
        IConnectController controller = BleConnectController.forUuid(uuid);
        if (controller == null) {
            listener.onUpgradeFailure("DEVICE_NOT_FOUND", "no BLE device " + uuid);
            return;
        }
        L.i(TAG, "upgrade " + uuid + " to " + version + " with " + path);
        controller.upgradeFirmware(uuid, path, listener);
    }
}
