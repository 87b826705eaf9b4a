package com.tuya.smart.ipc.old.panelmore.view;

/**
 * The SD card screen: its list and the dialogs for the card's states
 */
public interface IStorageCardView extends IBaseListView {

    void showSDCardNoneDialog();

    void dismissSDCardNoneDialog();

    void showRecycleView();

    void showTimeOutDialog();

    void showSDCardErrorDialog();

    void showSDCardMerroylessDialog();

    void showSDCardFormat();

    void confirmSDCardFormatDialog();
}
