package com.tuya.smart.luncherwidget.manager;

/**
 * Told by the widget's data managers and status operators when an item changes.
 */
public interface OnUpdateListener {

    void onStatusChanged(String id, boolean isOnline);

    void onOperateNotifyToast(String message);

    void onNotifyListDataChanged();

    /**
     * status is the new switch state of the item with that id.
     */
    void onSwitchStatusUpdate(String id, boolean status);
}
