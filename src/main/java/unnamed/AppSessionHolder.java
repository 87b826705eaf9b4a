package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The signed-in session: the home that the user is in now.
 */
public class AppSessionHolder {

    private static final AppSessionHolder INSTANCE = new AppSessionHolder();

    public static AppSessionHolder getInstance() {
        return INSTANCE;
    }

    public long getCurrentHomeId() {
        return TuyaHomeSdk.getDataInstance().getHomeId();
    }

    public long getHomeId() {
        return getCurrentHomeId();
    }
}
