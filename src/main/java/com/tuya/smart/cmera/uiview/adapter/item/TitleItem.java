package com.tuya.smart.cmera.uiview.adapter.item;

/**
 * A header over a group of rows.
 */
public class TitleItem extends NormaItem {

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
