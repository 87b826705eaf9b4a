package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;

/**
 * Opens the pairing of a device type (route "config_device"), or the adding of sub-devices to a gateway (route
 * "config_gateway_sub"), with the type's capability, category and name.
 */
public class ConfigNavigator {

    public static final String ROUTE_CONFIG = "config_device";
    public static final String ROUTE_GATEWAY_SUB = "config_gateway_sub";

    public static boolean navigate(Context context, DeviceTypeBeanWrapper wrapper) {
        DeviceTypeBean bean = wrapper.getTypeBean();
        Bundle bundle = new Bundle();
        bundle.putInt("capability", bean.getCapability());
        bundle.putString("category", bean.getCategory());
        bundle.putString("name", bean.getName());
        return Router.open(Router.buildUrl(context, ROUTE_CONFIG, bundle));
    }

    public static boolean navigateSubDevice(Context context, String gwId, long capability) {
        Bundle bundle = new Bundle();
        bundle.putString("gwId", gwId);
        bundle.putLong("capability", capability);
        return Router.open(Router.buildUrl(context, ROUTE_GATEWAY_SUB, bundle));
    }
}
