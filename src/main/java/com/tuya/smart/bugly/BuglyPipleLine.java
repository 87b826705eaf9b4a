/*
 * A pipeline step that runs BuglyInitializer.init only in the process named after the app's
 * package, and only when the account is not foreign.
 */
package com.tuya.smart.bugly;

import com.tuya.smart.sdk.TuyaSdk;

import unnamed.AbstractPipeLine;
import unnamed.AppContextHolder;
import unnamed.BuglyInitializer;

public class BuglyPipleLine extends AbstractPipeLine {

    @Override
    public void run() {
        // only initialize in the main process
        if (AppContextHolder.getProcessHelper().getCurrentProcessName().equals(AppContextHolder.getApplication().getPackageName())) {
            if (!TuyaSdk.isForeginAccount()) {
                BuglyInitializer.init();
            }
        }
    }
}
