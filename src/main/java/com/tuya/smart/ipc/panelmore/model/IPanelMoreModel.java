/*
 * Lifecycle hooks shared by the panel models: pause, resume and destroy.
 */
package com.tuya.smart.ipc.panelmore.model;

public interface IPanelMoreModel {

    void onPause();

    void onResume();

    void onDestroy();
}
