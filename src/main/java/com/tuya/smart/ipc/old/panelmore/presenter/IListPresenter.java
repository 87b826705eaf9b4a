package com.tuya.smart.ipc.old.panelmore.presenter;

/**
 * The presenter of an old panel list screen: what is done on the screen's rows, and the screen's end.
 */
public interface IListPresenter {

    void onClick(String id);

    void onSwitched(String id, boolean is);

    void onChecked(String id, boolean is);

    default void onProgressChanged(String id, int progress) {
    }

    void onDestroy();
}
