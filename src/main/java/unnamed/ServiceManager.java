/*
 * Keeps one process-wide registry of service objects by name, guarded by the instance's lock;
 * lookups cast to whatever type the caller expects.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's services, found by name.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<String, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerService(String name, Object service) {
        services.put(name, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findServiceByName(String name) {
        // An unknown name gives null; a wrong T only fails where the caller uses the result as T.
        return (T) services.get(name);
    }

    public <T> T findService(String name) {
        return findServiceByName(name);
    }
}
