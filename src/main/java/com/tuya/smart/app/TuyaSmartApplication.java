/*
 * Prepares the process once at start: onCreate initialises the context holder, the SDK, activity
 * tracking and image loading, then registers three service implementations and runs the start-up
 * pipelines. sendEvent later passes app-wide events to the module apps in moduleApps, in list
 * order.
 */
package com.tuya.smart.app;

import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.bugly.BuglyApp;
import com.tuya.smart.bugly.BuglyPipleLine;
import com.tuya.smart.camera.base.service.IPCDebugtoolServiceImpl;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.service.DeviceService;
import com.tuya.smart.family.service.FamilyService;
import com.tuya.smart.ipc.camera.debugtool.api.IPCDebugToolService;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.Arrays;
import java.util.List;

import unnamed.AbstractPipeLine;
import unnamed.AppContextHolder;
import unnamed.ModuleApp;
import unnamed.ServiceManager;

/**
 * The app's start: the context holder, the SDK, the services, the start-up pipelines and the module apps.
 */
public class TuyaSmartApplication extends Application {

    /**
     * A fixed-size list built once per application instance; sendEvent walks it in this order.
     */
    private final List<ModuleApp> moduleApps = Arrays.<ModuleApp>asList(new BuglyApp());

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        TuyaSdk.init(this);
        ActivityUtils.init(this);
        Fresco.initialize(this);
        // Each service is keyed by its abstract type's class name, so a lookup must use that same
        // string, such as AbsFamilyService.class.getName().
        ServiceManager.getInstance().registerService(IPCDebugToolService.class.getName(), new IPCDebugtoolServiceImpl());
        ServiceManager.getInstance().registerService(AbsFamilyService.class.getName(), new FamilyService());
        ServiceManager.getInstance().registerService(AbsDeviceService.class.getName(), new DeviceService());
        // The pipelines run one after another, in list order, on the thread running onCreate, and
        // only after all three services above are registered.
        for (AbstractPipeLine pipeLine : Arrays.<AbstractPipeLine>asList(new BuglyPipleLine())) {
            pipeLine.run();
        }
    }

    /** Hands an app-wide event (such as "global_user_event") to every module app. */
    public void sendEvent(String eventName, Bundle eventInfo) {
        for (ModuleApp moduleApp : moduleApps) {
            // Each module app gets the same eventName and the same Bundle instance.
            moduleApp.invokeEvent(eventName, eventInfo);
        }
    }
}
