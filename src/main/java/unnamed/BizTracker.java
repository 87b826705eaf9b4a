package unnamed;

import com.tuya.smart.android.common.utils.L;

import java.util.Map;

/**
 * The app's usage events, named by an event id, logged.
 */
public class BizTracker {

    private static final BizTracker INSTANCE = new BizTracker();

    public static BizTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Map<String, Object> attributes, String eventId) {
        L.i("BizTracker", eventId + " " + attributes);
    }
}
