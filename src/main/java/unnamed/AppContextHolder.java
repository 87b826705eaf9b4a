/*
 * Keeps the application given to init in static fields for code that has no context of its own.
 * Until init runs, every getter here returns null. getService looks a service up by name in the
 * service manager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running application, its process helper and its services.
 */
public class AppContextHolder {

    private static Application application;
    private static ProcessHelper processHelper;

    public static void init(Application app) {
        // Each call to init replaces both the application and the process helper.
        application = app;
        processHelper = new ProcessHelper();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static ProcessHelper getProcessHelper() {
        return processHelper;
    }

    public static <T> T getService(String name) {
        return ServiceManager.getInstance().findServiceByName(name);
    }

    public static class ProcessHelper {

        public String getCurrentProcessName() {
            return Application.getProcessName();
        }
    }
}
