package com.tuya.smart.luncherwidget.bean;

/**
 * A tap on a widget item: switch the item with this id on or off.
 */
public class ShortcutCommandBean {

    private final String id;
    private final boolean openSwitch;

    public ShortcutCommandBean(String id, boolean openSwitch) {
        this.id = id;
        this.openSwitch = openSwitch;
    }

    public String getId() {
        return id;
    }

    public boolean getOpenSwitch() {
        return openSwitch;
    }

    @Override
    public String toString() {
        return "ShortcutCommandBean{id='" + id + "', openSwitch=" + openSwitch + '}';
    }
}
