/*
 * Holds an id and a button label, both set only in the constructor; it has no sub-objects, and
 * updateValues always returns false, leaving the item unchanged.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

import java.util.List;

public class ButtonItem implements IDisplayableItem {

    String id;
    String btText;

    public ButtonItem(String id,String btText) {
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
    public List getSubObjects() {
        return null;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }

}
