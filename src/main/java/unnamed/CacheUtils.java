package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that the app keeps while it runs, by key.
 */
public class CacheUtils {

    private static final Map<String, String> CACHE = new HashMap<>();

    public static synchronized void set(String key, String value) {
        CACHE.put(key, value);
    }
}
