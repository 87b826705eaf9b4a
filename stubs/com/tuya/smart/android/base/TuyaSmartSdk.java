/*
 * Stand-in for the Tuya SDK's older entry point: its event bus is the one of com.tuya.smart.sdk.TuyaSdk.
 */
package com.tuya.smart.android.base;

import com.tuya.smart.sdk.TuyaSdk;

import de.greenrobot.event.EventBus;

public class TuyaSmartSdk {

    public static EventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }
}
