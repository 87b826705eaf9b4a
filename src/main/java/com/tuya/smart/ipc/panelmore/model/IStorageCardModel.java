/*
 * Contract for the storage card page model. It covers the record switch, card presence, format
 * progress and storage requests, formatting, and clicks, switches and checks on list items by
 * feature id.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface IStorageCardModel extends IPanelMoreModel {

    boolean isSDCardRecordSwitch();

    void isExistSDCard();

    List<IDisplayableItem> getListShowData();

    void onOperateClick(String funcId);

    void onOperateSwitch(String funcId,boolean isChecked);

    void onOperateCheck(String funcId,boolean isChecked);

    void requestSDFormatPercent();

    void requestSDStorage();

    void formatSDCard();

    String getDevId();
}
