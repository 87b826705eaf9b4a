package unnamed;

import android.content.Context;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Whether a device can be linked to Amazon Echo from its settings: only a device of the user's own home (a shared
 * device is linked by its owner).
 */
public class EchoSupport {

    public static boolean isEchoSupported(Context context, DeviceBean deviceBean) {
        return deviceBean != null && !Boolean.TRUE.equals(deviceBean.getIsShare());
    }
}
