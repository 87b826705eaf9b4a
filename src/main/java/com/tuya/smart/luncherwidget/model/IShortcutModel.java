package com.tuya.smart.luncherwidget.model;

import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;

import java.util.List;

/**
 * The launcher widget's data: the switchable devices and groups of the current home, and their switching.
 */
public interface IShortcutModel {

    void onAccountChanged();

    List<WidgetItemBean> getWidgetItemDataCache();

    void requestData();

    void operate(ShortcutCommandBean commandBean);

    void onDestroy();
}
