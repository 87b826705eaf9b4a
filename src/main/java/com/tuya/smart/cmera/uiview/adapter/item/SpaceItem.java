/*
 * Every instance reports the same constant id, so ids cannot tell spacers apart; it has no
 * sub-objects and ignores updates.
 */
package com.tuya.smart.cmera.uiview.adapter.item;

import java.util.List;

public class SpaceItem implements IDisplayableItem {
    private static final String ID_SPACE_ITEM = "ID_SPACE_ITEM";

    @Override
    public String getId() {
        return ID_SPACE_ITEM;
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
