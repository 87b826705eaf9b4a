package com.tuya.smart.ipc.panelmore.view;

public interface ILocalAlarmOpenTimeView {

    void setMitionTimePiece(String[] timePiece);

    void showAllPanelView(boolean allTimeOpen);

    void showErrorDialog();

    void finishActivity();
}
