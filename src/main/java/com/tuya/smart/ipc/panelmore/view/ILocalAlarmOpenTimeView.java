/*
 * Callbacks a presenter uses to drive the local alarm schedule page.
 */
package com.tuya.smart.ipc.panelmore.view;

public interface ILocalAlarmOpenTimeView {

    void setMotionTimePiece(String[] timePiece);

    void showAllPanelView(boolean allTimeOpen);

    void showErrorDialog();

    void finishActivity();
}
