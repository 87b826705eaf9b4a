/*
 * A list entry holding an id and a text string, both fixed at construction; updateValues ignores
 * its input and always returns false.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 用于显示文字
 */
public class TextItem implements IDisplayableItem {
    String id;
    String btText;

    public TextItem(String id, String btText) {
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
    public boolean updateValues(Object[] args) {
        return false;
    }
}
