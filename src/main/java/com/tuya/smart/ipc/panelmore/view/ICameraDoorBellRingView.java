/*
 * View contract for the doorbell ring page: loading state, a no-match view, and exit.
 */
package com.tuya.smart.ipc.panelmore.view;

public interface ICameraDoorBellRingView {

    void showLoading();

    void hideLoading();

    void showNoMatchRingView();

    void exit();
}
