/*
 * A list entry holding an id and a button label; updateValues ignores its input and always reports
 * no change.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 显示按钮
 */
public class ButtonItem implements IDisplayableItem {
    String id;
    String btText;

    public ButtonItem(String id, String btText) {
        this.id = id;
        this.btText = btText;
    }

    public String getBtText() {
        return btText;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
