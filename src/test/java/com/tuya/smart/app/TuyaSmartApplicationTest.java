/*
 * Checks when the application starts crash reporting and when it does not. Default runs boot the
 * full application, one run uses a plain Application and drives the crash pipeline by hand, one
 * sends a logout event, and one compares two service lookups.
 */
package com.tuya.smart.app;

import android.app.Application;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.tuya.smart.bugly.BuglyPipleLine;
import com.tuya.smart.ipc.camera.debugtool.api.IPCDebugToolService;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppContextHolder;
import unnamed.GlobalPreferences;
import unnamed.ServiceManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TuyaSmartApplicationTest {

    @Test
    public void startRunsThePipelineAndStartsCrashReporting() {
        // Only the application's own start can have set this context, because the test does
        // nothing first.
        assertSame(RuntimeEnvironment.getApplication(), CrashReport.getContext());
    }

    @Test
    @Config(application = Application.class)
    public void crashReportingStaysOffForAForeignAccount() {
        // A plain Application runs no app start, so the context holder is filled by hand before
        // the pipeline runs.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        TuyaSdk.load("{\"user\":{\"foreign\":true}}");
        new BuglyPipleLine().run();
        assertNotSame(RuntimeEnvironment.getApplication(), CrashReport.getContext());
        // Loads empty data again so that the foreign account is not left loaded after this check.
        TuyaSdk.load("{}");
    }

    @Test
    public void logoutEventReachesBuglyAppAndTurnsItOff() {
        Bundle info = new Bundle();
        info.putBoolean("login", false);
        ((TuyaSmartApplication) RuntimeEnvironment.getApplication()).sendEvent("global_user_event", info);
        // BuglyInitializer reads this same switch, so after a logout crash reporting stays off at
        // the next start.
        assertFalse(GlobalPreferences.getBoolean("open_bugly", true));
    }

    @Test
    public void debugToolServiceFoundByNameKeepsItsSetting() {
        IPCDebugToolService service = ServiceManager.getInstance().findServiceByName(IPCDebugToolService.class.getName());
        service.setDebug(true);
        assertTrue(((IPCDebugToolService) AppContextHolder.getService(IPCDebugToolService.class.getName())).isDebug());
    }
}
