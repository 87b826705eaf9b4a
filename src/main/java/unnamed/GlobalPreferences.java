/*
 * Reads and writes booleans in one private preferences file, global_preferences. preferences(name)
 * is package-visible so that other settings classes can open their own file the same way.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's global settings.
 */
public class GlobalPreferences {

    static SharedPreferences preferences(String name) {
        return AppContextHolder.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        preferences("global_preferences").edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences("global_preferences").getBoolean(key, defValue);
    }
}
