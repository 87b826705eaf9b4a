package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts crash reporting, unless the user turned it off.
 */
public class BuglyInitializer {

    public static void init() {
        if (GlobalPreferences.getBoolean("open_bugly", true)) {
            CrashReport.initCrashReport(AppContextHolder.getApplication());
        }
    }
}
