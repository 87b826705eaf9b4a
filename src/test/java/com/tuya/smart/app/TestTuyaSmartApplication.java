package com.tuya.smart.app;

import com.facebook.soloader.SoLoader;

/**
 * The application as Robolectric (the host) runs it: the host has no native libraries for SoLoader to find, so
 * SoLoader is put in its test mode before the app starts. Robolectric picks this class by its name.
 */
public class TestTuyaSmartApplication extends TuyaSmartApplication {

    @Override
    public void onCreate() {
        // Has to run before super.onCreate(); once the app has started, test mode would come too
        // late.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
