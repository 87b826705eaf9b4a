package unnamed;

import android.content.SharedPreferences;

/**
 * The camera module's settings.
 */
public class IPCPreferences {

    private static SharedPreferences preferences() {
        return GlobalPreferences.preferences("ipc_preferences");
    }

    /** Keeps a switch (a Boolean, the only kind of value that the module keeps). */
    public static void put(String key, Object value) {
        preferences().edit().putBoolean(key, (Boolean) value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
