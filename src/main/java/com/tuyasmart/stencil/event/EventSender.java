package com.tuyasmart.stencil.event;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts the app's screen events on the event bus.
 */
public final class EventSender {

    private EventSender() {
    }

    /** Asks the screens before this one to close. */
    public static void closeBeforeActivity() {
        TuyaSdk.getEventBus().post(new CloseBeforeActivityEvent());
    }

    /** Tells that the control panel of a device was opened. */
    public static void sendDevControlPanelOpenedEvent(String devId) {
        TuyaSdk.getEventBus().post(new DevControlPanelOpenedEvent(devId));
    }

    public static class CloseBeforeActivityEvent {
    }

    public static class DevControlPanelOpenedEvent {
        private final String devId;

        public DevControlPanelOpenedEvent(String devId) {
            this.devId = devId;
        }

        public String getDevId() {
            return devId;
        }
    }
}
