/*
 * Steps in before the base list screen shows a setting list. Each old panel row is replaced with
 * the UI kit row of the same kind, built through DelegateUtil, so the base screen receives the
 * kit's row types. Enum states cross over by constant name. Each old enum constant therefore needs
 * a constant of the same name in the kit's enum, or valueOf throws IllegalArgumentException.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonMessageItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonUpdateItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SwitchItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TextItem;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings list screen of the old panel: the UI kit's list screen, showing the old panel's rows as the UI kit's
 * rows of the same kind (same id, texts, place and state).
 */
public abstract class OldPanelListActivity extends BaseListActivity implements IBaseListView {

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        // A new list is built, so the caller's list stays as it was. Rows keep their order, and
        // each input yields exactly one output row.
        List<IDisplayableItem> rows = new ArrayList<>();
        for (IDisplayableItem item : list) {
            rows.add(toRow(item));
        }
        super.updateSettingList(rows);
    }

    /**
     * The first instanceof test that matches decides the new row. An item that matches none is
     * returned unchanged.
     */
    private static IDisplayableItem toRow(IDisplayableItem item) {
        if (item instanceof CheckClickItem) {
            CheckClickItem old = (CheckClickItem) item;
            // For example, an old row with check status NONE becomes a kit row with
            // CHECK_STATUS.valueOf("NONE"), and its id, texts, place and clickability are copied
            // as well.
            com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem row = DelegateUtil.generateCheckClickItem(old.getId(),
                    old.getTitle(), old.getSubTitle(), old.getLocate(),
                    com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem.CHECK_STATUS.valueOf(old.getCheckStatus().name()),
                    old.isClickable());
            // The arrow flag is set after the row is generated, because the generator call takes
            // no such argument.
            row.setShowArrow(old.isShowArrow());
            return row;
        } else if (item instanceof ButtonMessageItem) {
            ButtonMessageItem old = (ButtonMessageItem) item;
            com.tuya.smart.cmera.uiview.adapter.item.ButtonMessageItem row = DelegateUtil.generateButtonMessageItem(old.getId(),
                    old.getTitle(), old.getSubTitle(), old.getLocate(),
                    com.tuya.smart.cmera.uiview.adapter.item.ButtonMessageItem.CHECK_STATUS.valueOf(old.getCheckStatus().name()),
                    old.isClickable());
            row.setShowArrow(old.isShowArrow());
            return row;
        } else if (item instanceof CheckItem) {
            CheckItem old = (CheckItem) item;
            return DelegateUtil.generateCheckItem(old.getId(), old.getTitle(), old.getLocate(), old.isChecked());
        } else if (item instanceof SwitchItem) {
            SwitchItem old = (SwitchItem) item;
            return DelegateUtil.generateSwitchItem(old.getId(), old.getTitle(), old.getLocate(), old.isOpen());
        } else if (item instanceof ButtonItem) {
            // Button and text rows carry over only their id and text. No place or state is passed
            // for them.
            return DelegateUtil.generateButtonItem(item.getId(), ((ButtonItem) item).getBtText());
        } else if (item instanceof ButtonUpdateItem) {
            ButtonUpdateItem old = (ButtonUpdateItem) item;
            // The button color also crosses over by constant name, so both color enums must share
            // their names.
            return DelegateUtil.generateButtonUpdateItem(old.getId(), old.getBtText(),
                    com.tuya.smart.cmera.uiview.adapter.item.ButtonUpdateItem.ButtonColor.valueOf(old.getColor().name()));
        } else if (item instanceof TextItem) {
            return DelegateUtil.generateTextItem(item.getId(), ((TextItem) item).getBtText());
        }
        // titles, seek bars, progress rows and spaces are the UI kit's own rows already
        return item;
    }
}
