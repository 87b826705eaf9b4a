/*
 * Callbacks, on top of a list view's, through which storage-card logic shows its dialogs, its
 * format prompt, its timeout notice and its list.
 */
package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

public interface IStorageCardView extends IBaseListView {

    void showSDCardNoneDialog();

    void dismissSDCardNoneDialog();

    void showSDCardErrorDialog();

    void showSDCardMerroylessDialog();

    void showSDCardFormat();

    void showTimeOutDialog();

    void showRecycleView();

    void confirmSDCardFormatDialog();
}
