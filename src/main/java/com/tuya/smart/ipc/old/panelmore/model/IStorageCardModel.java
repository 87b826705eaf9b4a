/*
 * Declares a storage card model that does not extend the list model. It has rows, operations by
 * row id, and requests for card presence, storage, format progress and formatting.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import java.util.List;

public interface IStorageCardModel {

    List getListShowData();

    void isExistSDCard();

    void onOperateClick(String id);

    void onOperateSwitch(String id, boolean isChecked);

    void onOperateCheck(String id, boolean isChecked);

    void requestSDFormatPercent();

    void requestSDStorage();

    void formatSDCard();
}
